package app.billing;

import app.model.NotificationEntry;

import memory.InMemoryStorage;

import model.Contact;

import records.GroupRecord;
import records.NonContactRecord;

import stores.NotificationStore;

/**
 * The process-wide notification stores.
 */
public final class StoreRegistry {
    /**
     * Created when the class loads, and shared for the life of the process.
     */
    private static final NotificationStore GROUP_STORE = new NotificationStore(new InMemoryStorage("group_chats"));

    /**
     * The latest message of each group chat, keyed by the group's id.
     */
    public static NotificationStore groupStore() {
        return GROUP_STORE;
    }

    /**
     * The newest message kept for a row of the contacts list, or null: a group's in the group
     * store, a non-contact's in "groups_notifications", a contact's in "notifications".
     */
    public static NotificationEntry latestNotification(Contact contact) {
        if (contact instanceof GroupRecord) {
            // Groups read the shared storage by their id as a string. The cast fails if the stored
            // value is no NotificationEntry.
            return (NotificationEntry) ((InMemoryStorage) GROUP_STORE.storage).get(String.valueOf(contact.id()));
        }
        // Every other row gets a new store over the named storage on each call.
        String store = contact instanceof NonContactRecord ? "groups_notifications" : "notifications";
        return new NotificationStore(new InMemoryStorage(store)).getLatestNotification(contact.id(), null);
    }
}
