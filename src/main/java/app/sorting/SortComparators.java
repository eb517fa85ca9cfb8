package app.sorting;

import app.billing.StoreRegistry;
import app.model.NotificationEntry;

import memory.InMemoryStorage;

import model.Contact;

import records.GroupRecord;
import records.NonContactRecord;

import stores.NotificationStore;

import java.util.Comparator;

/**
 * The orders of the contacts list. Kind 10 is by name, case-insensitive; kind 11 ("last
 * contacted") puts the row with the newest message first; kind 12 ("frequency") the most opened
 * first.
 */
public final class SortComparators implements Comparator<Contact> {
    public final int kind;

    public SortComparators(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(Contact first, Contact second) {
        switch (kind) {
            case 10:
                return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(first.sortName()), String.valueOf(second.sortName()));
            case 11:
                return Long.compare(lastContacted(second), lastContacted(first));
            default:
                return Integer.compare(second.pinInfo().usageCount(), first.pinInfo().usageCount());
        }
    }

    /**
     * The time of the newest message that the row's store keeps, or 0.
     */
    private static long lastContacted(Contact contact) {
        NotificationStore store;
        if (contact instanceof GroupRecord) {
            store = StoreRegistry.groupStore();
        } else if (contact instanceof NonContactRecord) {
            store = new NotificationStore(new InMemoryStorage("groups_notifications"));
        } else {
            store = new NotificationStore(new InMemoryStorage("notifications"));
        }
        NotificationEntry latest = store.getLatestNotification(contact.id(), null);
        return latest == null ? 0 : latest.when;
    }
}
