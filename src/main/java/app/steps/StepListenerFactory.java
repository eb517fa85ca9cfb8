package app.steps;

import android.content.Context;

import app.messages.NotificationHandler;
import app.util.ListenerProvider;

/**
 * Creates one notification handler for the listener service.
 */
public interface StepListenerFactory extends ListenerProvider {
    /**
     * Builds one handler bound to the given context.
     */
    NotificationHandler create(Context context);
}
