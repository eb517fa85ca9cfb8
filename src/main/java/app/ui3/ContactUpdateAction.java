/*
 * Runs one of five adapter updates for an id against a ContactUpdateReceiver, chosen by type. The
 * five are: re-sort an existing contact row, refresh a contact row, add or refresh a group row,
 * refresh any row, or add or refresh a non-contact row. Every branch locks on the receiver, so
 * these updates run one at a time per receiver. Rows missing from the adapter are looked up in the
 * static GroupRegistry or ContactCache tables. They are then given metadata from AppSettings,
 * added to the adapter data, and announced with notifyItemInserted.
 */
package app.ui3;

import java.util.HashMap;

import app.contacts.ui.ContactsAdapter;

import app.contacts.ContactCache;
import app.contacts.NonContactRegistryHolder;
import app.notifications.NotificationHelper;
import app.prefs.AppSettings;


import functions.Action;

import groups.GroupRegistry;
import groups.GroupRegistryHolder;

import app.data.DataGetter;

import app.diagnostics.Diagnostics;

import app.model.ContactEntry;
import app.model.GroupDetails;
import records.GroupRecord;
import records.NonContactRecord;

import kotlin.Unit;

import kotlin.jvm.internal.Lambda;


public final class ContactUpdateAction extends Lambda implements Action {
    public final long contactId;
    /**
     * 0 to 3 select the named cases in invoke; 4, any larger value and any negative value take the
     * default branch.
     */
    public final int type;
    /**
     * Every branch casts this to ContactUpdateReceiver, so any other object fails with
     * ClassCastException.
     */
    public final Object receiver;


    public ContactUpdateAction(Object receiver, long contactId, int type) {
        super(0);
        this.type = type;
        this.receiver = receiver;
        this.contactId = contactId;
    }

    private final Object updateContact() {
        ContactUpdateReceiver target = (ContactUpdateReceiver) receiver;
        long contactId = this.contactId;
        synchronized (target) {
            Diagnostics.debug();
            // Only ids missing from the adapter's group map go through lookup and insertion; known
            // ids just refresh their row.
            if (!((HashMap) target.repository.contactsData.groups).containsKey(Long.valueOf(contactId))) {
                DataGetter dataGetter = target.contactLoader;
                ((GroupRegistry) ((GroupRegistryHolder) dataGetter.source)).getClass();
                GroupRecord record = (GroupRecord) GroupRegistry.entries.get(Long.valueOf(contactId));
                GroupRecord record2 = null;
                if (record != null) {
                    // Metadata keyed by the record's id replaces its details only when present.
                    // The record mutated is the one stored in GroupRegistry.entries.
                    GroupDetails info = (GroupDetails) ((AppSettings) dataGetter.settings).getGroupsMeta().get(record.id);
                    if (info != null) {
                        record.details = info;
                    }
                    record2 = record;
                }
                if (record2 != null) {
                    // A return of -1 is treated as no insertion, so no change is announced.
                    int id = target.repository.contactsData.addGroup(record2);
                    if (id != -1) {
                        target.repository.notifyItemInserted(id);
                    }
                }
            } else {
                // positionOfId gives null for an id with no row, and then nothing is refreshed.
                Integer index = target.repository.contactsData.positionOfId(contactId);
                if (index != null) {
                    int i = index.intValue();
                    target.repository.refreshItem(i);
                }
            }
        }
        return Unit.INSTANCE;
    }

    private final Object refreshContact() {
        ContactUpdateReceiver target = (ContactUpdateReceiver) receiver;
        long contactId = this.contactId;
        synchronized (target) {
            // isValidContactId rejects -2 and answers -1 with a full reload, so only other ids
            // reach the row lookup.
            if (target.isValidContactId(contactId)) {
                Integer index = target.repository.contactsData.positionOfId(contactId);
                if (index != null) {
                    Diagnostics.debug();
                    target.repository.refreshItem(index);
                } else {
                    // An id with no row reloads the whole list rather than inserting a single row.
                    target.refreshList();
                }
            }
        }
        return Unit.INSTANCE;
    }

    private final Object updateGroupNotification() {
        ContactUpdateReceiver target = (ContactUpdateReceiver) receiver;
        long contactId = this.contactId;
        synchronized (target) {
            Diagnostics.debug();
            // Same flow as the group case, but for the non-contact map, ContactCache and contact
            // metadata.
            if (!((HashMap) target.repository.contactsData.nonContacts).containsKey(Long.valueOf(contactId))) {
                NotificationHelper nh = target.notificationHelper;
                ((ContactCache) ((NonContactRegistryHolder) nh.first)).getClass();
                NonContactRecord record = (NonContactRecord) ContactCache.entries.get(Long.valueOf(contactId));
                NonContactRecord record2 = null;
                if (record != null) {
                    ContactEntry entry = (ContactEntry) ((AppSettings) nh.second).getContactsMeta().get(record.id);
                    if (entry != null) {
                        record.meta = entry;
                    }
                    record2 = record;
                }
                if (record2 != null) {
                    int id = target.repository.contactsData.addNonContact(record2);
                    if (id != -1) {
                        target.repository.notifyItemInserted(id);
                    }
                }
            } else {
                Integer index = target.repository.contactsData.positionOfId(contactId);
                if (index != null) {
                    int i = index.intValue();
                    target.repository.refreshItem(i);
                }
            }
        }
        return Unit.INSTANCE;
    }

    private final Object refreshNotification() {
        ContactUpdateReceiver target = (ContactUpdateReceiver) receiver;
        long contactId = this.contactId;
        synchronized (target) {
            Diagnostics.debug();
            // This branch has no validity check and no insertion, so an unknown id is ignored.
            Integer index = target.repository.contactsData.positionOfId(contactId);
            if (index != null) {
                int i = index.intValue();
                target.repository.refreshItem(i);
            }
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke() {
        Object result;
        switch (type) {
            case 0:
            {
                ContactUpdateReceiver target = (ContactUpdateReceiver) receiver;
                long contactId = this.contactId;
                synchronized (target) {
                    if (target.isValidContactId(contactId)) {
                        Integer index = target.repository.contactsData.positionOfId(contactId);
                        if (index != null) {
                            Diagnostics.debug();
                            // The refresh uses the index taken before resort changes positions.
                            target.repository.refreshItem(index);
                            // Example: a row at 4 that resort reports at 1 is refreshed at 4 and
                            // then moved from 4 to 1. A result of 4 sends no move, and -1 only
                            // logs a warning.
                            int insertionResult = target.repository.contactsData.resort(contactId);
                            if (insertionResult == -1) {
                                Diagnostics.warn();
                            } else if (index.intValue() != insertionResult) {
                                Diagnostics.debug();
                                ContactsAdapter repository = target.repository;
                                int intValue = index.intValue();
                                repository.notifyItemMoved(intValue, insertionResult);
                            }
                        } else {
                            target.refreshList();
                        }
                    }
                }
                result = Unit.INSTANCE;
            }
                break;
            case 1:
                result = refreshContact();
                break;
            case 2:
                result = updateContact();
                break;
            case 3:
                result = refreshNotification();
                break;
            // Type 4 and any unlisted value land here.
            default:
                result = updateGroupNotification();
                break;
        }
        return result;
    }
}
