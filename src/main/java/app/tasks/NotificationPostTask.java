package app.tasks;

import android.service.notification.StatusBarNotification;

import app.messages.NotificationHandler;
import io.valmevel.dmme.notifications.NotificationListener;

/**
 * Runnables merged into one class; kind picks the body. Kind 5 hands a posted notification to a
 * handler that takes it.
 */
public final class NotificationPostTask implements Runnable {
    public final NotificationHandler handler;
    public final StatusBarNotification sbn;
    public final NotificationListener service;
    public final int kind;

    public NotificationPostTask(NotificationHandler handler, StatusBarNotification sbn, NotificationListener service, int kind) {
        this.handler = handler;
        this.sbn = sbn;
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Both checks must pass: the handler claims the notification and does not skip it;
        // otherwise it is dropped without a call.
        if (handler.shouldHandle(sbn) && !handler.skipPosting(sbn)) {
            handler.onNotificationPosted(sbn);
        }
    }
}
