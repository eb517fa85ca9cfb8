package app.ui3;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.popup.PopupConfig;
import app.popup.PopupProperties;
import app.prefs.SettingsHolder;

import spotlight.FocusShape;
import spotlight.FocusView;

import targets.ViewTarget;

/**
 * Shows a tip that points at a view, once: key names it in the settings once it was shown.
 */
public final class TooltipTask implements Runnable {
    public final FragmentActivity activity;
    public final View anchor;
    public final String message;
    public final String key;
    public final int kind;

    public TooltipTask(FragmentActivity activity, View anchor, String message, String key, int kind) {
        this.activity = activity;
        this.anchor = anchor;
        this.message = message;
        this.key = key;
        this.kind = kind;
    }

    @Override
    public void run() {
        android.content.SharedPreferences prefs = SettingsHolder.getInstance(activity).store.prefs;
        // Nothing shows if the key is already set or the activity is finishing.
        if (prefs.getBoolean(key, false) || activity.isFinishing()) {
            return;
        }
        // The key is marked before the tip shows. apply updates the in-memory value at once, so a
        // rerun of this task finds it set.
        prefs.edit().putBoolean(key, true).apply();
        PopupConfig config = new PopupConfig();
        config.anchor = new ViewTarget(anchor, kind);
        config.description = message;
        config.focusShape = FocusShape.ROUNDED_RECTANGLE;
        config.enabled = true;
        new FocusView(activity, config, new PopupProperties()).show();
    }
}
