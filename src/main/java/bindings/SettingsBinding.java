package bindings;

/**
 * The views of the settings screen (layout fragment_settings): its root, the preference list and
 * the toolbar.
 */
public final class SettingsBinding {
    /**
     * The views are held as Object, so each use must cast them to their view type.
     */
    public final Object root;
    public final Object preferences;
    public final Object toolbar;

    public SettingsBinding(Object root, Object preferences, Object toolbar, int kind) {
        this.root = root;
        this.preferences = preferences;
        this.toolbar = toolbar;
    }
}
