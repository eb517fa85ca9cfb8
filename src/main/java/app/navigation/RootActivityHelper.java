/*
 * Static helpers for the root activity: reading its shared instance, and restarting the app at the
 * intro screen.
 */
package app.navigation;

import android.app.Activity;
import android.content.Intent;

import io.valmevel.dmme.activities.IntroActivity;
import io.valmevel.dmme.activities.RootActivity;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

public final class RootActivityHelper {

    public static RootActivity getRootActivity() {
        RootActivity rootActivity;
        // The read is synchronised on the Kotlin class object for RootActivity. It returns
        // whatever RootActivity.instance holds, including null.
        synchronized (Reflection.getOrCreateKotlinClass(RootActivity.class)) {
            rootActivity = RootActivity.instance;
        }
        return rootActivity;
    }

    // The settings' name for the same lookup.
    public static RootActivity getInstance() {
        return getRootActivity();
    }

    public static void restartAtIntro(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The current activity is finished first and then used as the context that starts the
        // intro screen.
        activity.finish();
        Intent intent = new Intent(activity, IntroActivity.class);
        activity.startActivity(intent);
    }
}
