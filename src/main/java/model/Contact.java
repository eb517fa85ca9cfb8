package model;

/**
 * A row of the contacts list: a phone contact, a group chat, or a sender that is no contact.
 */
public abstract class Contact {
    /**
     * The name the list sorts by; LoadContactsCoroutine sets it to "first last" for the last-name
     * sort.
     */
    public String sortKey;

    public abstract long id();

    /**
     * The photo Uri of a phone contact, the notification Icon of a group or a non-contact.
     */
    public abstract Object icon();

    public abstract String displayName();

    /**
     * The stored metadata that holds the pinned state and usage count; an unpinned, unused one when
     * none is stored.
     */
    public abstract PinInfo pinInfo();

    /**
     * Falls back to displayName while no sortKey is set; a null displayName then gives null.
     */
    public final String sortName() {
        return sortKey != null ? sortKey : displayName();
    }
}
