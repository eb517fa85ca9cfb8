package preferences;

import android.graphics.drawable.Drawable;

import de.Maxr1998.modernpreferences.Preference;

/**
 * A settings item that acts when tapped, as the settings screen fills it in; toPreference hands it
 * to the preference library.
 */
public class ActionPreference {
    public final String key;
    public CharSequence title;
    public CharSequence summary;
    public Drawable icon;
    public Preference.OnClickListener clickListener;

    public ActionPreference(String key) {
        this.key = key;
    }

    public Preference toPreference() {
        Preference preference = new Preference(key);
        apply(preference);
        preference.setClickListener(clickListener);
        return preference;
    }

    void apply(Preference preference) {
        // A null title keeps the library's default; summary and icon are passed on even when null.
        if (title != null) preference.setTitle(title);
        preference.setSummary(summary);
        preference.setIcon(icon);
    }
}
