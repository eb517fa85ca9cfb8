package app.ui2;

import app.model.NotificationEntry;

/**
 * Told which message of a contact row the user tapped.
 */
public interface NotificationClickListener {
    /**
     * Called with the message of the row that was tapped.
     */
    void onNotificationClick(NotificationEntry notification);
}
