package notifier;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * The app's own copies of notifications, each posted under its conversation key as tag with id 0.
 */
public final class NotificationHelper {
    public static void cancel(Context context, String key) {
        NotificationManagerCompat.from(context).cancel(key, 0);
    }
}
