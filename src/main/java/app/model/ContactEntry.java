package app.model;

/**
 * Per-contact metadata kept in "contacts_meta_dat": pinned state, usage count and default app.
 */
public final class ContactEntry {
    public boolean pinned;
    public int usageCount;
    public AppEntry app;
}
