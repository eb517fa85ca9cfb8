package model;

/**
 * The stored metadata of a row of the contacts list: whether it is pinned and how often it was
 * opened.
 */
public interface PinInfo {
    boolean isPinned();

    /**
     * The number of times the row was opened, as stored in its metadata.
     */
    int usageCount();
}
