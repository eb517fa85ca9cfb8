/*
 * Sorts a contact list in place in two passes: first by SortComparators(10), then by the ordering
 * the sort_contacts_by preference picks, with "1" (also the default) giving SortComparators(11)
 * and "2" giving SortComparators(12). Because Kotlin's sortWith is stable, contacts that tie in
 * the second pass keep their first-pass order. Any other preference value leaves only the first
 * pass applied.
 */
package app.contacts;

import kotlin.collections.CollectionsKt;

import model.Contact;
import app.prefs.AppSettings;
import app.sorting.SortComparators;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;

public final class ContactSorter {
    public final AppSettings prefs;

    public ContactSorter(AppSettings appSettings) {
        Intrinsics.checkNotNullParameter(appSettings, "prefs");
        this.prefs = appSettings;
    }

    public final void sortContacts(ArrayList<? extends Contact> contacts) {
        Intrinsics.checkNotNullParameter(contacts, "contacts");

        if (contacts.size() > 1) {
            CollectionsKt.sortWith(contacts, new SortComparators(10));
        }

        // The preference is read even for lists of size zero or one, which then return without a
        // second sort.
        String sortOrder = prefs.cache.getString("sort_contacts_by", "1");

        Comparator<Contact> comparator;

        if (Intrinsics.areEqual(sortOrder, "1")) {
            if (contacts.size() <= 1) {
                return;
            }

            comparator = new SortComparators(11);
        } else if (Intrinsics.areEqual(sortOrder, "2")) {
            if (contacts.size() <= 1) {
                return;
            }

            comparator = new SortComparators(12);
        } else {
            // If the sort order is none of the above, just return
            return;
        }

        CollectionsKt.sortWith(contacts, comparator);
    }
}
