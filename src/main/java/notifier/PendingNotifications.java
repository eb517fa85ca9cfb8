package notifier;

import android.app.PendingIntent;

import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app's own copies of notifications that are showing: their conversation keys, and the
 * content intent of the original under each key.
 */
public final class PendingNotifications {
    public static final PendingNotifications Companion = new PendingNotifications();
    /**
     * Both are concurrent, so adds and removals need no outside lock.
     */
    public static final Set<String> activeKeys = ConcurrentHashMap.newKeySet();
    public static final Map<String, PendingIntent> pendingIntents = new ConcurrentHashMap<>();
}
