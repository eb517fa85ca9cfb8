package notification;

import app.model.NotificationEntry;

/**
 * Told when the user opens the reply box of a message.
 */
public interface OnInputListener {
    void onInput(NotificationEntry notification);
}
