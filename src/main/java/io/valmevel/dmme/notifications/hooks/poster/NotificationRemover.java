/*
 * Broadcast receiver that cancels the notification for the conversation key in the intent extras
 * and leaves the PendingNotifications state untouched.
 */
package io.valmevel.dmme.notifications.hooks.poster;

import app.diagnostics.Diagnostics;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import notifier.NotificationHelper;
import notifier.PendingNotifications;

public final class NotificationRemover extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {
        BaseBundle extras;
        Diagnostics.trace();
        // Returns early if context, intent, extras or key is missing, with a trace call between
        // each stage.
        if (intent == null || context == null) {
            return;
        }
        Diagnostics.trace();
        if ((extras = intent.getExtras()) == null) {
            return;
        }
        String key = extras.getString("io.example.dmme.extra_notification_conversation_key");
        if (key != null) {
            Diagnostics.trace();
            NotificationHelper.cancel(context, key);
        }
    }
}
