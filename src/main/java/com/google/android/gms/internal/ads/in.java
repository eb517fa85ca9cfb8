package com.google.android.gms.internal.ads;

import app.contacts.ContactSorter;
import app.prefs.AppSettings;

import model.Contact;
import model.PinInfo;

import records.GroupRecord;
import records.NonContactRecord;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The contacts list of ContactsAdapter: every row (r), the rows the list was built from or the
 * search matches while o is set (p), the pinned rows (s) and the others (t), the groups (u) and
 * non-contacts (v) by id, the settings (q) and the selected row.
 */
public final class in {
    /**
     * The row between the pinned rows and the others.
     */
    public static final Contact SEPARATOR = new Contact() {
        @Override
        public long id() {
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
            return null;
        }
    };

    public boolean o;
    public Object p;
    public final Object q;
    public Object r = new ArrayList<Contact>();
    public final Object s = new ArrayList<Contact>();
    public final Object t = new ArrayList<Contact>();
    public final Object u = new HashMap<Long, GroupRecord>();
    public final Object v = new HashMap<Long, NonContactRecord>();
    public Contact current;

    public in(ArrayList<Contact> contacts, AppSettings prefs) {
        this.p = contacts;
        this.q = prefs;
    }

    /**
     * Rebuilds the rows from p, which holds the loaded list in its sorted order.
     */
    public void i() {
        ArrayList<Contact> all = new ArrayList<>((ArrayList<Contact>) p);
        r = all;
        o = false;
        pinned().clear();
        others().clear();
        ((HashMap) u).clear();
        ((HashMap) v).clear();
        for (Contact contact : all) {
            (contact.pinInfo().isPinned() ? pinned() : others()).add(contact);
            if (contact instanceof GroupRecord) {
                ((HashMap) u).put(contact.id(), contact);
            } else if (contact instanceof NonContactRecord) {
                ((HashMap) v).put(contact.id(), contact);
            }
        }
    }

    /**
     * The rows shown: the search matches while filtering, else the pinned rows, the separator and
     * the others.
     */
    public ArrayList<Contact> e() {
        if (o) {
            return (ArrayList<Contact>) p;
        }
        ArrayList<Contact> rows = new ArrayList<>(pinned());
        rows.add(SEPARATOR);
        rows.addAll(others());
        return rows;
    }

    public boolean isFiltering() {
        return o;
    }

    public Contact getW() {
        return current;
    }

    public boolean isSelecting() {
        return current != null;
    }

    public boolean hasSelection() {
        return isSelecting();
    }

    /**
     * Adds a group that was not listed yet; its row's position, or -1 while filtering.
     */
    public int a(GroupRecord group) {
        ((HashMap) u).put(group.id, group);
        return add(group);
    }

    /**
     * Adds a non-contact that was not listed yet; its row's position, or -1 while filtering.
     */
    public int b(NonContactRecord nonContact) {
        ((HashMap) v).put(nonContact.id, nonContact);
        return add(nonContact);
    }

    /**
     * The position of the row, or null when it is not shown.
     */
    public Integer c(Contact contact) {
        int index = e().indexOf(contact);
        return index == -1 ? null : index;
    }

    /**
     * The position of the row with this id, or null when none is shown.
     */
    public Integer d(long id) {
        ArrayList<Contact> rows = e();
        for (int i = 0; i < rows.size(); i++) {
            if (rows.get(i) != SEPARATOR && rows.get(i).id() == id) {
                return i;
            }
        }
        return null;
    }

    /**
     * Whether a full reload has to wait: it does while a search shows its matches.
     */
    public boolean f() {
        return o;
    }

    /**
     * Sorts the rows again after the row with this id changed; its new position, or -1.
     */
    public int g(long id) {
        ContactSorter sorter = new ContactSorter((AppSettings) q);
        sorter.sortContacts(pinned());
        sorter.sortContacts(others());
        Integer index = d(id);
        return index == null ? -1 : index;
    }

    private int add(Contact contact) {
        ((ArrayList<Contact>) r).add(contact);
        if (o) {
            return -1;
        }
        ((ArrayList<Contact>) p).add(contact);
        ArrayList<Contact> list = contact.pinInfo().isPinned() ? pinned() : others();
        list.add(contact);
        new ContactSorter((AppSettings) q).sortContacts(list);
        return c(contact);
    }

    private ArrayList<Contact> pinned() {
        return (ArrayList<Contact>) s;
    }

    private ArrayList<Contact> others() {
        return (ArrayList<Contact>) t;
    }
}
