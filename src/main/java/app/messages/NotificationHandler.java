/*
 * Defines the contract that each notification handler follows. shouldHandle decides whether a
 * notification concerns the handler, the posted and removed methods react to it, and
 * broadcastUpdate announces changes within the app.
 */
package app.messages;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.service.notification.StatusBarNotification;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.util.ArrayList;
import java.util.Set;

public abstract class NotificationHandler {
    public final Context context;

    public NotificationHandler(Context context) {
        this.context = context;
    }

    public abstract void onNotificationPosted(StatusBarNotification sbn);

    public abstract void onNotificationRemoved(StatusBarNotification sbn);

    public abstract boolean shouldHandle(StatusBarNotification sbn);

    /**
     * Defaults to false; a subclass can override it to skip posting for a given notification.
     */
    public boolean skipPosting(StatusBarNotification sbn) {
        return false;
    }

    /**
     * Sends "contacts_list_updated" with one long extra named by actionKey to the receivers the app
     * registered locally.
     */
    public final void broadcastUpdate(long uniqueIdentifier, String actionKey) {
        Intent intent = new Intent("contacts_list_updated");
        // The extra's name tells receivers what kind of id the long carries, such as
        // "updated_contact_id".
        intent.putExtra(actionKey, uniqueIdentifier);
        LocalBroadcastManager.getInstance(this.context).sendBroadcast(intent);
    }
}
