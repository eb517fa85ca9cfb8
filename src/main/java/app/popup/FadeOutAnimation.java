/*
 * Plain AlphaAnimation subclass; PopupProperties uses it as the 1-to-0 exit fade.
 */
package app.popup;

import android.view.animation.AlphaAnimation;

public final class FadeOutAnimation extends AlphaAnimation {
    public FadeOutAnimation(float startAlpha, float endAlpha) {
        super(startAlpha, endAlpha);
    }
}
