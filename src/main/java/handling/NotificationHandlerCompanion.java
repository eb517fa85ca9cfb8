package handling;

import android.content.Context;

import app.model.NotificationEntry;
import notifier.NotificationHelper;
import notifier.PendingNotifications;

/**
 * Once a message is answered from the app, the app's own copy of its conversation goes.
 */
public final class NotificationHandlerCompanion {
    public static void onReplySent(Context context, NotificationEntry notification) {
        // Drops the key from the active set, then cancels the app's copy posted under that tag
        // with id 0.
        PendingNotifications.activeKeys.remove(notification.key);
        NotificationHelper.cancel(context, notification.key);
    }
}
