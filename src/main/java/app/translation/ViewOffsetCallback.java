/*
 * Shifts a view by how far its screen position jumped, then updates that shift while insets
 * animations run. b records the view's top on screen. d measures the new top, stores lastTop minus
 * it as the offset and applies it, so d depends on b having run first. c sets the translation from
 * the offset and the interpolated fraction of the first running animation with type-mask bit 8. a
 * resets the translation to 0.
 */
package app.translation;

import android.view.View;

import app.anim.Interpolation;
import app.insets.InsetsAnimation;
import app.insets.InsetsSnapshot;

import com.google.android.gms.internal.ads.Zw;
import com.google.android.gms.internal.ads.qD;

import java.util.List;

public final class ViewOffsetCallback extends Zw {

    public final View view;
    public final int[] location;
    public int translationOffset;
    public int lastTop;

    public ViewOffsetCallback(View view) {
        super(0);
        this.view = view;
        this.location = new int[2];
    }

    @Override
    public void a(InsetsAnimation animation) {
        view.setTranslationY(0f);
    }

    @Override
    public void b() {
        view.getLocationOnScreen(location);
        lastTop = location[1];
    }

    @Override
    public InsetsSnapshot c(InsetsSnapshot insets, List runningAnimations) {
        for (InsetsAnimation animation : (List<InsetsAnimation>) runningAnimations) {
            if ((animation.impl.getTypeMask() & 8) != 0) {
                float translationY = Interpolation.lerp(
                        translationOffset, animation.impl.getInterpolatedFraction(), 0);
                view.setTranslationY(translationY);
                break;
            }
        }
        return insets;
    }

    @Override
    public qD d(qD animation) {
        view.getLocationOnScreen(location);
        int top = location[1];
        // Example: a top of 800 recorded earlier and 500 now gives an offset of 300, which draws
        // the view 300 pixels lower, at its old top.
        translationOffset = lastTop - top;
        view.setTranslationY(translationOffset);
        return animation;
    }
}
