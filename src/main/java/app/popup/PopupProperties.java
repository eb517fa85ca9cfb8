/*
 * Holds shared popup display settings: a spanned title, a root view group, a typeface, and
 * matching fade-in and fade-out animations of 400 ms each. The no-argument constructor creates
 * fresh animation objects and leaves the title, root and typeface null. Of these, only the title
 * can change afterwards. Equality, hashing and the text form all cover the same five fields.
 */
package app.popup;

import kotlin.jvm.internal.Intrinsics;

import android.graphics.Typeface;
import android.text.Spanned;
import android.view.ViewGroup;
import android.view.animation.Animation;

// Common properties between the popups
public final class PopupProperties {
    public Spanned spannedTitle;
    public final ViewGroup root;
    public final Animation enterAnimation;
    public final Animation exitAnimation;
    public final Typeface typeface;

    public PopupProperties() {
        // Enter animation
        // Fade in
        Animation inAnim = new FadeInAnimation(0, 1);
        // Both fades last 400 ms and hold their end alpha once finished.
        inAnim.setFillAfter(true); // Keep the final state
        inAnim.setDuration(400);   // Set the duration
        enterAnimation = inAnim;

        // Exit animation
        // Fade out
        Animation outAnim = new FadeOutAnimation(1, 0);
        // Without fill-after, the view would be drawn at its own alpha again after the fade; with
        // it, the view stays fully transparent.
        outAnim.setFillAfter(true); // Keep the final state
        outAnim.setDuration(400);   // Set the duration
        exitAnimation = outAnim;

        spannedTitle = null;
        root = null;
        typeface = null;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof PopupProperties)) return false;

        PopupProperties popupProperties = (PopupProperties) other;

        // Animation does not override equals. Two separately constructed instances therefore
        // compare unequal even with identical settings, since each owns its own animation objects.
        if (!Intrinsics.areEqual(spannedTitle, popupProperties.spannedTitle)) return false;
        if (!Intrinsics.areEqual(root, popupProperties.root)) return false;
        if (!Intrinsics.areEqual(enterAnimation, popupProperties.enterAnimation)) return false;
        if (!Intrinsics.areEqual(exitAnimation, popupProperties.exitAnimation)) return false;
        return Intrinsics.areEqual(typeface, popupProperties.typeface);
    }

    @Override
    public final int hashCode() {
        // Uses the usual 31-multiplier combination, with 0 for each null field, over the same
        // fields that equals checks.
        int result = spannedTitle != null ? spannedTitle.hashCode() : 0;
        result = 31 * result + (root != null ? root.hashCode() : 0);
        result = 31 * result + (enterAnimation != null ? enterAnimation.hashCode() : 0);
        result = 31 * result + (exitAnimation != null ? exitAnimation.hashCode() : 0);
        result = 31 * result + (typeface != null ? typeface.hashCode() : 0);
        return result;
    }

    @Override
    public final String toString() {
        return "AndroidProperties(spannedTitle=" + spannedTitle + ", mRoot=" + root + ", enterAnimation=" + enterAnimation + ", exitAnimation=" + exitAnimation + ", typeface=" + typeface + ")";
    }
}
