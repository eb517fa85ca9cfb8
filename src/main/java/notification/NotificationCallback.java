/*
 * Contract through which a NotificationEntry is handed to its implementer.
 */
package notification;

public interface NotificationCallback {
	
	void submitNotification(app.model.NotificationEntry notification);
}
