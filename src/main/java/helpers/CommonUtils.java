package helpers;

import android.app.Notification;

import androidx.core.app.NotificationCompat;

/**
 * Notification checks shared by the handlers.
 */
public final class CommonUtils {
    /**
     * A group summary only repeats the conversation's messages, which arrive on their own too.
     */
    public static boolean shouldSkip(Notification notification) {
        // True only for a summary, so the single messages of that conversation still pass.
        return NotificationCompat.isGroupSummary(notification);
    }
}
