package app.model;

/**
 * Per-group metadata kept in "groups_meta_data": pinned state and usage count.
 */
public final class GroupDetails {
    public boolean pinned;
    public int usageCount;
}
