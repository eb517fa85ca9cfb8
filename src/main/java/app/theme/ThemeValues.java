/*
 * Reads one boolean through AttrResolver and three ints through ColorResolver for fixed attribute
 * ids, plus the screen density, from a Context. It stores them in final fields that are set once
 * in the constructor.
 */
package app.theme;

import android.content.Context;

import color.ColorResolver;
import resolve.AttrResolver;

public final class ThemeValues {

    public final int accentColorRes;
    public final int backgroundRes;
    public final int dividerRes;
    public final float density;
    public final boolean hasDarkTheme;

    /**
     * Math.round returns the long 5, so the cast gives 5.
     */
    public static final int ROW_LIMIT = (int) Math.round(5.1000000000000005);

    public ThemeValues(Context context) {
        boolean readCurrentTheme = AttrResolver.getBoolean(context, 2130969020, false);
        int readAccent = ColorResolver.getColor(context, 2130969019, 0);
        int readBackground = ColorResolver.getColor(context, 2130969018, 0);
        int readDivider = ColorResolver.getColor(context, 2130968880, 0);
        float density = context.getResources().getDisplayMetrics().density;

        hasDarkTheme = readCurrentTheme;
        accentColorRes = readAccent;
        backgroundRes = readBackground;
        dividerRes = readDivider;
        this.density = density;
    }
}
