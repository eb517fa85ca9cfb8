/*
 * Plain AlphaAnimation subclass; PopupProperties uses it as the 0-to-1 enter fade.
 */
package app.popup;

import android.view.animation.AlphaAnimation;

public final class FadeInAnimation extends AlphaAnimation {
    public FadeInAnimation(float startAlpha, float endAlpha) {
        super(startAlpha, endAlpha);
    }
}
