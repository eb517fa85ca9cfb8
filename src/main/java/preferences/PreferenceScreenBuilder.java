package preferences;

import android.content.Context;
import android.graphics.drawable.Drawable;

import de.Maxr1998.modernpreferences.Preference;

import widgets.HeaderPreference;
import widgets.SwitchPreference;

import java.util.ArrayList;

/**
 * Collects the settings screen's items in order and builds the library's screen from them: the
 * root screen when made with a context alone, a sub-screen (with its key, title and icon) when
 * made with a key and added to its parent.
 */
public final class PreferenceScreenBuilder {
    public final Context context;
    public final String key;
    public CharSequence title;
    public Drawable icon;
    private final ArrayList<Object> items = new ArrayList<>();

    public PreferenceScreenBuilder(Context context) {
        this(context, null);
    }

    public PreferenceScreenBuilder(Context context, String key) {
        this.context = context;
        this.key = key;
    }

    public void add(Object item) {
        items.add(item);
    }

    public PreferenceScreen build() {
        // A keyed builder only wraps itself; its items are built when its parent's fill reaches
        // it, so building it alone yields no library screen.
        if (key != null) {
            return new PreferenceScreen(null, this);
        }
        de.Maxr1998.modernpreferences.PreferenceScreen.Builder root = new de.Maxr1998.modernpreferences.PreferenceScreen.Builder(context);
        fill(root);
        return new PreferenceScreen(root.build(), null);
    }

    private void fill(de.Maxr1998.modernpreferences.PreferenceScreen.Builder target) {
        for (Object item : items) {
            // A sub-screen is built recursively under the parent's builder and added in its place,
            // keeping the order of items.
            if (item instanceof PreferenceScreen) {
                PreferenceScreenBuilder sub = ((PreferenceScreen) item).builder;
                de.Maxr1998.modernpreferences.PreferenceScreen.Builder child = new de.Maxr1998.modernpreferences.PreferenceScreen.Builder(target, sub.key);
                // A null title leaves the library's default.
                if (sub.title != null) child.setTitle(sub.title);
                child.setIcon(sub.icon);
                sub.fill(child);
                target.addPreferenceItem(child.build());
            } else if (item instanceof ActionPreference) {
                target.addPreferenceItem(((ActionPreference) item).toPreference());
            } else if (item instanceof SwitchPreference) {
                target.addPreferenceItem(((SwitchPreference) item).toPreference());
            } else if (item instanceof HeaderPreference) {
                target.addPreferenceItem(((HeaderPreference) item).toPreference());
            } else {
                // Anything else must already be a library Preference, or the cast throws
                // ClassCastException.
                target.addPreferenceItem((Preference) item);
            }
        }
    }
}
