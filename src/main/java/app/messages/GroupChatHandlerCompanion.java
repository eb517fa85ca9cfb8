package app.messages;

import android.content.Context;

import app.steps.StepListenerFactory;

/**
 * Companion of GroupChatNotificationHandler: the factory the notification listener creates it through.
 */
public final class GroupChatHandlerCompanion implements StepListenerFactory {
    @Override
    public NotificationHandler create(Context context) {
        // Each call makes a new handler for the given context; none is kept.
        return new GroupChatNotificationHandler(context);
    }
}
