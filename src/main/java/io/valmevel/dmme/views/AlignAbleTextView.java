/*
 * Text view that sets its horizontal alignment once, when it is built, from the app settings:
 * right when largeScreen is on, left otherwise.
 */
package io.valmevel.dmme.views;

import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public final class AlignAbleTextView extends AppCompatTextView {
    /**
     * Settings instance taken from SettingsHolder in the constructor and exposed through getPrefs.
     */
    public final AppSettings prefs;

    public AlignAbleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Intrinsics.checkNotNullParameter(context, "context");
        Context appContext = getContext();
        Intrinsics.checkNotNullExpressionValue(appContext, "getContext(...)");
        // Must be assigned before the setGravity call below, because that call reads largeScreen
        // from it.
        prefs = SettingsHolder.getInstance(appContext);
        // largeScreen maps to "2", which gives Gravity.RIGHT; otherwise "1" gives Gravity.LEFT. A
        // later settings change does not update the view.
        setGravity(Intrinsics.areEqual(this.prefs.largeScreen ? "2" : "1", "1") ? Gravity.LEFT : Gravity.RIGHT);
    }

    public final AppSettings getPrefs() {
        return prefs;
    }
}
