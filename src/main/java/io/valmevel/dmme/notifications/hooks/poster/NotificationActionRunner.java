/*
 * Broadcast receiver that reads a conversation key from the intent extras and fires the
 * PendingIntent carried in the same extras. It then removes the key from
 * PendingNotifications.activeKeys and cancels that notification through NotificationHelper. This
 * cleanup runs whenever a key is present, even if there is no action intent or sending it fails.
 */
package io.valmevel.dmme.notifications.hooks.poster;

import app.diagnostics.Diagnostics;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import notifier.NotificationHelper;
import notifier.PendingNotifications;


public final class NotificationActionRunner extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PendingIntent data;
        Bundle extras;
        Diagnostics.trace();
        // With no context, no intent or no extras, the call returns and changes nothing.
        if (intent == null || context == null || (extras = intent.getExtras()) == null) {
            return;
        }
        String key = extras.getString("io.example.dmme.extra_notification_conversation_key");
        if (key != null) {
            if (!(intent == null || (data = (PendingIntent) extras.getParcelable("io.example.dmme.EXTRA_ACTION_INTENT")) == null)) {
                try {
                    // Sends with request code 0 and no fill-in intent. A failure, such as a
                    // cancelled PendingIntent, is only reported.
                    data.send(context, 0, null);
                } catch (Exception e) {
                    Diagnostics.reportError();
                }
            }

            // The cleanup sits outside the send branch, so a key with no action intent is still
            // cleared and cancelled.
            PendingNotifications.activeKeys.remove(key);
            NotificationHelper.cancel(context, key);
        }
    }
}
