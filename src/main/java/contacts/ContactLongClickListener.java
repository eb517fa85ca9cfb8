/*
 * Handles a long press on a contact row by making that contact the current selection through the
 * SpecialButtons handler held in callbacks. It always returns true, consuming the press, even when
 * callbacks is null.
 */
package contacts;

import android.view.View;

import app.contacts.ui.ContactsAdapter;

import callbacks.ContactCallbacks;

import app.ui3.SpecialButtons;

import model.Contact;

import kotlin.jvm.internal.Intrinsics;

public final class ContactLongClickListener implements View.OnLongClickListener {
    public final ContactCallbacks delegate;
    public final Contact contact;

    public ContactLongClickListener(ContactCallbacks delegate, Contact contact) {
        this.delegate = delegate;
        this.contact = contact;
    }

    @Override
    public final boolean onLongClick(View view) {
        Contact selectedContact = this.contact;
        Intrinsics.checkNotNullParameter(selectedContact, "$contact");
        ContactCallbacks callbacks = this.delegate;
        if (callbacks == null) {
            return true;
        }
        ContactsAdapter adapter = (ContactsAdapter) callbacks.adapter;
        int replaceSelection = 0;
        // When a selection is active and its current contact is missing or different, the handler
        // is closed first. For example, long-pressing B while A is current runs close() then
        // select(B), while pressing A again runs only select(A).
        if (adapter.contactsData.isSelecting()) {
            Contact existing = (Contact) adapter.contactsData.current;
            if (existing == null || !Intrinsics.areEqual(existing, selectedContact)) {
                replaceSelection = 1;
            }
        }
        SpecialButtons adapterHandler = (SpecialButtons) callbacks.handler;
        if (replaceSelection != 0) {
            adapterHandler.close();
        }
        adapterHandler.select(selectedContact);
        return true;
    }
}
