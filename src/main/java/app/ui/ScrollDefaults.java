/*
 * Builds DefaultModifier once at class load. On API level 31 and above the base a0.i_2.b is
 * wrapped by the Start layout and then the End layout; below that the base is used unchanged.
 */
package app.ui;

import android.os.Build;

public abstract class ScrollDefaults {
    public static final a0.l_2 DefaultModifier;

    static {
        int android12 = Build.VERSION.SDK_INT;
        a0.l_2 baseModifier = a0.i_2.b;
        DefaultModifier = android12 >= 31
                ? androidx.compose.ui.layout.a_2.a(androidx.compose.ui.layout.a_2.a(baseModifier, ScrollLayoutFunction.Start), ScrollLayoutFunction.End)
                : baseModifier;
    }
}
