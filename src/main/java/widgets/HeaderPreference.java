package widgets;

import de.Maxr1998.modernpreferences.Preference;
import de.Maxr1998.modernpreferences.preferences.CategoryHeader;

/**
 * A section title of the settings screen.
 */
public final class HeaderPreference {
    public final String key;
    public CharSequence title;

    public HeaderPreference(String key) {
        this.key = key;
    }

    public Preference toPreference() {
        CategoryHeader header = new CategoryHeader(key);
        // The title is passed even when it is null, unlike SwitchPreference.
        header.setTitle(title);
        return header;
    }
}
