package app.ui;

import android.service.notification.StatusBarNotification;

import app.messages.NotificationHandler;

/**
 * Runnables merged into one class; kind picks the body. Kind 6 hands a removed notification to a
 * handler that takes it; kind 4 shows the built settings screen when the premium check did not
 * answer in time.
 */
public final class ScreenErrorCallback implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public ScreenErrorCallback(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Only kind 4 refreshes the screen. Every other kind takes the notification path, so
        // target must then be a NotificationHandler and argument a StatusBarNotification.
        if (kind == 4) {
            ((preferences.PreferenceScreen) argument).refresh();
            return;
        }
        NotificationHandler handler = (NotificationHandler) target;
        StatusBarNotification sbn = (StatusBarNotification) argument;
        // The handler first decides whether this notification is its own; otherwise the removal is
        // ignored.
        if (handler.shouldHandle(sbn)) {
            handler.onNotificationRemoved(sbn);
        }
    }
}
