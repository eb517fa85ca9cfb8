package app.contacts;

import app.prefs.AppSettings;

import model.Contact;
import model.PinInfo;

import records.GroupRecord;
import records.NonContactRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The contacts list of ContactsAdapter: every row (all), the rows the list was built from or the
 * search matches while filtering is set (source), the pinned rows and the others, the groups and
 * non-contacts by id, the settings and the selected row.
 */
public final class ContactsList {
    /**
     * The row between the pinned rows and the others.
     */
    public static final Contact SEPARATOR = new Contact() {
        @Override
        public long id() {
            // The separator's id. positionOfId skips the separator by identity, so a real row with
            // id -1 still matches.
            return -1;
        }

        @Override
        public Object icon() {
            return null;
        }

        @Override
        public String displayName() {
            return "";
        }

        @Override
        public PinInfo pinInfo() {
            // rebuild and add call pinInfo().isPinned(), so the separator must never reach them.
            return null;
        }
    };

    public boolean filtering;
    public Object source;
    public final Object prefs;
    public Object all = new ArrayList<Contact>();
    public final Object pinned = new ArrayList<Contact>();
    public final Object others = new ArrayList<Contact>();
    public final Object groups = new HashMap<Long, GroupRecord>();
    public final Object nonContacts = new HashMap<Long, NonContactRecord>();
    public Contact current;

    public ContactsList(ArrayList<Contact> contacts, AppSettings prefs) {
        // The given list is held, not copied, and add appends new rows to it.
        this.source = contacts;
        this.prefs = prefs;
    }

    /**
     * Rebuilds the rows from source, which holds the loaded list in its sorted order.
     */
    public void rebuild() {
        // Copied, so all and source are separate lists after a rebuild.
        ArrayList<Contact> rows = new ArrayList<>((ArrayList<Contact>) source);
        all = rows;
        // A rebuild always ends filtering.
        filtering = false;
        // Every part is built again from scratch. Within each part, rows keep the order of source.
        pinnedList().clear();
        otherList().clear();
        ((HashMap) groups).clear();
        ((HashMap) nonContacts).clear();
        for (Contact contact : rows) {
            (contact.pinInfo().isPinned() ? pinnedList() : otherList()).add(contact);
            if (contact instanceof GroupRecord) {
                ((HashMap) groups).put(contact.id(), contact);
            } else if (contact instanceof NonContactRecord) {
                ((HashMap) nonContacts).put(contact.id(), contact);
            }
        }
    }

    /**
     * The rows shown: the search matches while filtering, else the pinned rows, the separator and
     * the others.
     */
    public ArrayList<Contact> rows() {
        if (filtering) {
            // Returned as is, without the separator.
            return (ArrayList<Contact>) source;
        }
        // A new list on each call. The separator always sits at index pinned.size(), even with no
        // pinned rows. For example, 2 pinned and 3 others put the separator at 2, in 6 rows.
        ArrayList<Contact> rows = new ArrayList<>(pinnedList());
        rows.add(SEPARATOR);
        rows.addAll(otherList());
        return rows;
    }

    public boolean isFiltering() {
        return filtering;
    }

    public boolean isSelecting() {
        return current != null;
    }

    /**
     * Adds a group that was not listed yet; its row's position, or -1 while filtering.
     */
    public int addGroup(GroupRecord group) {
        ((HashMap) groups).put(group.id, group);
        return add(group);
    }

    /**
     * Adds a non-contact that was not listed yet; its row's position, or -1 while filtering.
     */
    public int addNonContact(NonContactRecord nonContact) {
        ((HashMap) nonContacts).put(nonContact.id, nonContact);
        return add(nonContact);
    }

    /**
     * The position of the row, or null when it is not shown.
     */
    public Integer positionOf(Contact contact) {
        // A list is rebuilt on each call, then searched with equals.
        int index = rows().indexOf(contact);
        return index == -1 ? null : index;
    }

    /**
     * The position of the row with this id, or null when none is shown.
     */
    public Integer positionOfId(long id) {
        ArrayList<Contact> rows = rows();
        for (int i = 0; i < rows.size(); i++) {
            // A linear scan; the first match wins.
            if (rows.get(i) != SEPARATOR && rows.get(i).id() == id) {
                return i;
            }
        }
        return null;
    }

    /**
     * Whether a full reload has to wait: it does while a search shows its matches.
     */
    public boolean reloadWaits() {
        return filtering;
    }

    /**
     * Sorts the rows again after the row with this id changed; its new position, or -1.
     */
    public int resort(long id) {
        // Both parts are sorted, so the order stays pinned rows, separator, others.
        ContactSorter sorter = new ContactSorter((AppSettings) prefs);
        sorter.sortContacts(pinnedList());
        sorter.sortContacts(otherList());
        Integer index = positionOfId(id);
        return index == null ? -1 : index;
    }

    private int add(Contact contact) {
        ((ArrayList<Contact>) all).add(contact);
        // While filtering, the row joins all only, and the shown rows do not change.
        if (filtering) {
            return -1;
        }
        ((ArrayList<Contact>) source).add(contact);
        // Only the part the row belongs to is sorted again.
        ArrayList<Contact> list = contact.pinInfo().isPinned() ? pinnedList() : otherList();
        list.add(contact);
        new ContactSorter((AppSettings) prefs).sortContacts(list);
        // Never null here, because the row was just added to a shown part.
        return positionOf(contact);
    }

    private ArrayList<Contact> pinnedList() {
        return (ArrayList<Contact>) pinned;
    }

    private ArrayList<Contact> otherList() {
        return (ArrayList<Contact>) others;
    }
}
