package app.model;

/**
 * Per-group metadata kept in "groups_meta_data": pinned state and usage count.
 */
public final class GroupDetails implements model.PinInfo {
    /**
     * New instances start unpinned with a usage count of 0.
     */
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
}
