package compat;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.core.content.ContextCompat;

/**
 * The settings screen's icons.
 */
public final class Drawables {
    public static Drawable get(Context context, int id) {
        return ContextCompat.getDrawable(context, id);
    }
}
