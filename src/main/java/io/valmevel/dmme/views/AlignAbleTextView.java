package io.valmevel.dmme.views;

import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import app.util.Checks;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * Text view whose horizontal alignment follows the largeScreen setting when the view is built.
 */
public final class AlignAbleTextView extends AppCompatTextView {
    public final AppSettings prefs;

    public AlignAbleTextView(Context context, AttributeSet _attrs) {
        super(context, _attrs);
        Checks.checkNotNullParameter(context, "context");
        SettingsHolder settings = AppSettings.Companion;
        Context appContext = getContext();
        Checks.checkNotNullExpressionValue(appContext, "getContext(...)");
        settings.getClass();
        prefs = SettingsHolder.getInstance(appContext);
        // largeScreen maps to "2", which gives gravity 5 (right); otherwise "1" gives 3 (left). A
        // later settings change does not update the view.
        setGravity(Checks.areEqual(this.prefs.largeScreen ? "2" : "1", "1") ? 3 : 5);
    }

    public final AppSettings getPrefs() {
        return prefs;
    }
}
