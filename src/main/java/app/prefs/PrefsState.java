package app.prefs;

/**
 * What changed in the settings during this run.
 */
public final class PrefsState {
    /**
     * Starts false on each new instance, so a fresh PrefsState reports no order change.
     */
    public boolean appsOrderChanged;
}
