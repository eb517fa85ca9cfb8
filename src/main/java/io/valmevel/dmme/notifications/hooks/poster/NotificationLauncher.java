/*
 * Broadcast receiver that takes a conversation key from the intent extras and removes it from
 * PendingNotifications.activeKeys. It then sends the PendingIntent stored under that key in
 * PendingNotifications.pendingIntents. Unlike NotificationActionRunner, it does not cancel the
 * notification.
 */
package io.valmevel.dmme.notifications.hooks.poster;

import app.diagnostics.Diagnostics;

import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import notifier.PendingNotifications;


public final class NotificationLauncher extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        PendingIntent data;
        BaseBundle extras;
        if (intent == null || context == null || (extras = intent.getExtras()) == null) {
            return;
        }
        String key = extras.getString("io.example.dmme.extra_notification_conversation_key");
        if (key == null) {
            return;
        }
        // The key is removed even when no stored intent is found below.
        PendingNotifications.activeKeys.remove(key);
        data = (PendingIntent) PendingNotifications.pendingIntents.get(key);
        if (data == null) {
            return;
        }
        try {
            // A send failure is reported and otherwise ignored.
            data.send(context, 0, null);
        } catch (Exception e) {
            Diagnostics.reportError();
        }
    }
}
