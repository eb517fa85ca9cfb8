package data;

/**
 * Parallel lists that AdInitializer reads: names and two lists of values.
 */
public final class SettingsBinding {
    /**
     * The three lists are read side by side, so their indexes must line up.
     */
    public Object names;
    public Object firstValues;
    public Object secondValues;
}
