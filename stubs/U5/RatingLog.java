// Stand-in for the rating dialog library (awesome-app-rating, not served here): its logger; debug
// turns the debug output on.
package U5;

import android.util.Log;

public final class RatingLog {
    public static boolean debug;

    public static void debug(String message) {
        if (debug) Log.d("awesome_app_rating", message);
    }

    public static void info(String message) {
        Log.i("awesome_app_rating", message);
    }

    public static void verbose(String message) {
        if (debug) Log.v("awesome_app_rating", message);
    }
}
