// Stand-in for the rating dialog library (awesome-app-rating, not served here): its logger; a_3
// turns the debug output on.
package U5;

import android.util.Log;

public final class a_2 {
    public static boolean a_3;

    public static void w(String message) {
        if (a_3) Log.d("awesome_app_rating", message);
    }

    public static void M(String message) {
        Log.i("awesome_app_rating", message);
    }

    public static void e0(String message) {
        if (a_3) Log.v("awesome_app_rating", message);
    }
}
