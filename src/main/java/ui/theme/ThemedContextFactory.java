/*
 * Wraps a Context in a ThemeContextWrapper when the attributes or default style name an overlay
 * theme. createThemedContext reads the overlay id from overlayAttrs. When that id is non-zero and
 * differs from the id of an existing wrapper, it wraps the context and applies android:theme on
 * top with force enabled, falling back to the second themeAttrs entry. Otherwise the original
 * context is returned.
 */
package ui.theme;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import wrapper.ThemeContextWrapper;

/**
 * Utility for creating themed contexts from AttributeSet-specified theme ids & overlays
 */
public abstract class ThemedContextFactory {

    public static final int[] themeAttrs = new int[]{android.R.attr.theme, 2130969865};
    public static final int[] overlayAttrs = new int[]{2130969430};

    public static Context createThemedContext(Context context, AttributeSet attrs, int defStyleAttr,
                                               int defStyleRes) {
        TypedArray ta = context.obtainStyledAttributes(attrs, overlayAttrs, defStyleAttr, defStyleRes);

        final int themeId = ta.getResourceId(0, 0);

        ta.recycle();

        final boolean sameTheme = context instanceof ThemeContextWrapper &&
                ((ThemeContextWrapper) context).themeResId == themeId;

        if (themeId != 0 && !sameTheme) {
            final ThemeContextWrapper themedContext = new ThemeContextWrapper(context, themeId);
            // This second lookup passes no default style or default style resource, so the theme
            // id comes only from attrs or the context's current theme.
            ta = context.obtainStyledAttributes(attrs, themeAttrs);
            int theme = ta.getResourceId(0, 0);
            int styleTheme = ta.getResourceId(1, 0);

            ta.recycle();

            if (theme == 0) {
                theme = styleTheme;
            }
            if (theme != 0) {
                themedContext.getTheme().applyStyle(theme, true);
            }
            return themedContext;
        }
        return context;
    }
}
