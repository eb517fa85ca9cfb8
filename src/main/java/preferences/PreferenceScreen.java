package preferences;

import de.Maxr1998.modernpreferences.PreferencesAdapter;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * A screen of the settings as PreferenceScreenBuilder builds it: the library's screen for the
 * root, or the builder of a sub-screen that its parent makes when it is built.
 */
public final class PreferenceScreen {
    public final de.Maxr1998.modernpreferences.PreferenceScreen screen;
    public final PreferenceScreenBuilder builder;
    public PreferencesAdapter adapter;
    public int scrollPosition;
    public int scrollOffset;
    public final AtomicBoolean shown = new AtomicBoolean();

    PreferenceScreen(de.Maxr1998.modernpreferences.PreferenceScreen screen, PreferenceScreenBuilder builder) {
        this.screen = screen;
        this.builder = builder;
        // A sub-screen has no library screen of its own, so its scroll starts at 0, 0.
        this.scrollPosition = screen != null ? screen.getScrollPosition() : 0;
        this.scrollOffset = screen != null ? screen.getScrollOffset() : 0;
    }

    /**
     * Shows the screen in its adapter.
     */
    public void refresh() {
        // Swaps the root only when the adapter shows another screen, so showing it again does not
        // reset the adapter.
        if (adapter != null && screen != null && adapter.getCurrentScreen() != screen) {
            adapter.setRootScreen(screen);
        }
    }
}
