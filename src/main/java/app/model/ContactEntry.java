package app.model;

/**
 * Per-contact metadata kept in "contacts_meta_dat": pinned state, usage count and default app.
 */
public final class ContactEntry implements model.PinInfo {
    public boolean pinned;
    public int usageCount;

    @Override
    public boolean isPinned() {
        return pinned;
    }

    @Override
    public int usageCount() {
        return usageCount;
    }
    /**
     * app stays null until set. pinned and usageCount start at false and 0.
     */
    public AppEntry app;
}
