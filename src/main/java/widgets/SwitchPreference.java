package widgets;

import android.graphics.drawable.Drawable;

import com.google.android.gms.internal.ads.ei;

import de.Maxr1998.modernpreferences.Preference;
import de.Maxr1998.modernpreferences.preferences.Badge;
import de.Maxr1998.modernpreferences.preferences.TwoStatePreference;

/**
 * A settings switch as the settings screen fills it in: its stored key, texts, icon, default, the
 * badge that marks it (tint), the switch it depends on and the listener that may refuse a change.
 */
public final class SwitchPreference {
    public final String key;
    public int order;
    public CharSequence title;
    public CharSequence summary;
    public Drawable icon;
    public boolean defaultValue;
    public ei tint;
    public String dependency;
    public TwoStatePreference.OnCheckedChangeListener changeListener;

    public SwitchPreference(String key) {
        this.key = key;
    }

    /**
     * Each call builds a new preference from the current fields; later field changes don't reach
     * it.
     */
    public Preference toPreference() {
        de.Maxr1998.modernpreferences.preferences.SwitchPreference preference = new de.Maxr1998.modernpreferences.preferences.SwitchPreference(key);
        // The title is set only when non-null; summary, icon, dependency and listener are passed
        // even when null.
        if (title != null) preference.setTitle(title);
        preference.setSummary(summary);
        preference.setIcon(icon);
        preference.setDefaultValue(defaultValue);
        // Without tint no badge is set; tint supplies both the badge text and its colour.
        if (tint != null) preference.setBadgeInfo(new Badge(tint.text, tint.color));
        preference.setDependency(dependency);
        preference.setCheckedChangeListener(changeListener);
        return preference;
    }
}
