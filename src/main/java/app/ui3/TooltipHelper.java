/*
 * Posts a tooltip task to the main looper with a 500 ms delay, but only while FocusTour.tourShown
 * is false. It sets that flag itself before posting, so later calls skip their tooltip.
 */
package app.ui3;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import kotlin.jvm.internal.Intrinsics;


public final class TooltipHelper {

    public static void showTooltip(View anchor, FragmentActivity fragment, int textResId, String description) {
        if (anchor == null) return;

        String message = fragment.getString(textResId);
        Intrinsics.checkNotNullExpressionValue(message, "getString(...)");

        // The string is fetched before this check, so getString runs even when no tooltip follows.
        if (FocusTour.tourShown) return;

        FocusTour.tourShown = true;

        new Handler(Looper.getMainLooper()).postDelayed(
                        new TooltipTask(fragment, anchor, message, description, 1),
                500L
        );
    }
}
