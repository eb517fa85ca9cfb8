package app.messages;

import android.content.Context;

import app.steps.StepListenerFactory;

/**
 * Companion of NonContactNotificationHandler: the factory the notification listener creates it through.
 */
public final class NonContactHandlerCompanion implements StepListenerFactory {
    @Override
    public NotificationHandler create(Context context) {
        // Each call builds a fresh handler bound to the given context; none is shared.
        return new NonContactNotificationHandler(context);
    }
}
