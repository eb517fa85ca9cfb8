package sync;

/**
 * SyncFixer's companion, the owner of the wizard's fix references.
 */
public final class SyncFixerCompanion {
    /**
     * SyncFixer has only static methods, so this instance holds no state.
     */
    public static final SyncFixer Companion = new SyncFixer();
}
