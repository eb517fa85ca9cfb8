package app.sorting;

import app.billing.StoreRegistry;
import app.model.NotificationEntry;

import model.Contact;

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
                // String.valueOf turns a null name into "null", so that row sorts under those
                // letters instead of throwing.
                return String.CASE_INSENSITIVE_ORDER.compare(String.valueOf(first.sortName()), String.valueOf(second.sortName()));
            case 11:
                // Arguments swapped for newest first; rows with no stored message count as 0 and
                // sort last.
                return Long.compare(lastContacted(second), lastContacted(first));
            default:
                // Every kind other than 10 and 11 lands here, not just 12.
                return Integer.compare(second.pinInfo().usageCount(), first.pinInfo().usageCount());
        }
    }

    /**
     * The time of the newest message that the row's store keeps, or 0.
     */
    private static long lastContacted(Contact contact) {
        NotificationEntry latest = StoreRegistry.latestNotification(contact);
        return latest == null ? 0 : latest.when;
    }
}
