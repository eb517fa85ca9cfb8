package logging;

import android.util.Log;

/**
 * Debug log points: mark() has no message left, log() writes its message to the debug log.
 */
public final class Logger {
    public static void mark() {
    }

    public static void warn() {
    }

    /**
     * Every message goes out at debug level under the tag DMMe.
     */
    public static void log(String message) {
        Log.d("DMMe", message);
    }
}
