package contacts;

/**
 * A row of the contacts list that comes from one messaging app: a group chat or a sender that is
 * no contact.
 */
public interface AppContact {
    /**
     * The package of the messaging app this row comes from.
     */
    String packageName();
}
