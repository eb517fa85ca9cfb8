package sync;

/**
 * The device's sync settings.
 */
public final class SyncSettings {
    /**
     * The one shared instance; the class holds no state.
     */
    public static final SyncSettings Companion = new SyncSettings();
}
