package app.contacts;

import F5.q_2;

import app.model.ContactRecord;
import app.prefs.AppSettings;
import app.sorting.SortComparators;

import S5.i_2;

import java.util.ArrayList;
import java.util.Comparator;

public final class ContactSorter {
    public static final ContactSorterCompanion Companion = new ContactSorterCompanion();

    public final AppSettings prefs;

    public ContactSorter(AppSettings appSettings) {
        i_2.e(appSettings, "prefs");
        this.prefs = appSettings;
    }

    public final void sortContacts(ArrayList<ContactRecord> contacts) {
        i_2.e(contacts, "contacts");

        // A first pass with comparator 10 runs before the chosen order; the sort is stable, so
        // ties under the second pass keep this order.
        if (contacts.size() > 1) {
            q_2.h0(contacts, new SortComparators(10));
        }

        // The stored preference value "1" or "2" picks the comparator; any other value leaves the
        // list in the first pass's order.
        String sortOrder = prefs.cache.getString("sort_contacts_by", "1");

        Comparator<ContactRecord> comparator;

        if (i_2.a(sortOrder, "1")) {
            if (contacts.size() <= 1) {
                return;
            }

            comparator = new SortComparators(11);
        } else if (i_2.a(sortOrder, "2")) {
            if (contacts.size() <= 1) {
                return;
            }

            comparator = new SortComparators(12);
        } else {
            // If the sort order is none of the above, just return
            return;
        }

        q_2.h0(contacts, comparator);
    }
}
