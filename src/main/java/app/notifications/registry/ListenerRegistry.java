package app.notifications.registry;

import app.messages.ContactNotificationHandler;
import app.messages.GroupChatNotificationHandler;
import app.messages.NonContactNotificationHandler;

import java.util.Arrays;
import java.util.List;

/**
 * The factories of the notification handlers that the listener service runs, in the order it
 * runs them.
 */
public final class ListenerRegistry {
    /**
     * Raw list of handler companions; the service runs them in this order, so moving one changes
     * which handler goes first.
     */
    public static final List providers = Arrays.asList(ContactNotificationHandler.Companion,
            GroupChatNotificationHandler.Companion, NonContactNotificationHandler.Companion);
}
