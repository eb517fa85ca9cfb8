package app.ui3;

import android.app.Activity;
import android.content.Intent;
import android.provider.ContactsContract;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.binding.ContactsBinding;
import app.contacts.ui.ContactsAdapter;
import app.model.AppEntry;
import app.model.ContactEntry;
import app.model.ContactRecord;
import app.model.GroupDetails;
import app.prefs.AppSettings;
import app.prefs.EntryKind;

import model.Contact;

import records.GroupRecord;
import records.NonContactRecord;

import java.util.ArrayList;

/**
 * The special buttons of the contacts screen for the contact selected by a long press: pin it,
 * choose the app it opens in, edit it.
 */
public final class SpecialButtons {
    public ContactsBinding binding;
    public AppSettings prefs;
    public Activity activity;
    public ContactsAdapter adapter;

    /**
     * Selects the contact and opens the buttons; choosing an app and editing are for phone
     * contacts only.
     */
    public void select(Contact contact) {
        // Current is set before refresh so the row redraws as selected; run acts on this contact.
        adapter.contactsData.current = contact;
        refresh(contact);
        // Only a ContactRecord has the id and lookup key that choosing an app and editing need.
        // Other rows hide those buttons but keep their space.
        int visibility = contact instanceof ContactRecord ? View.VISIBLE : View.INVISIBLE;
        binding.specialButtonConfigureApp.setVisibility(visibility);
        binding.specialButtonEditContact.setVisibility(visibility);
        binding.specialExpandWrapper.expand();
    }

    /**
     * Clears the selection and closes the buttons.
     */
    public void close() {
        // The previous contact is kept so its row can redraw unselected after current is cleared.
        Contact previous = adapter.contactsData.current;
        adapter.contactsData.current = null;
        if (previous != null) {
            refresh(previous);
        }
        binding.specialExpandWrapper.collapse();
        // Posted, so the hide task runs on a later pass of the UI thread, after collapse has
        // started.
        binding.rootView.post(new SpecialButtonHideTask(this, 0));
    }

    private void refresh(Contact contact) {
        // A contact no longer in the list has no position, so nothing is redrawn.
        Integer position = adapter.contactsData.positionOf(contact);
        if (position != null) {
            adapter.notifyItemChanged(position);
        }
    }

    /**
     * Runs the special button named by button on the selected contact.
     */
    public static void run(SpecialButtons buttons, String button) {
        ContactsAdapter adapter = buttons.adapter;
        Contact contact = adapter.contactsData.current;
        // With no selected contact, every button does nothing.
        if (contact == null) {
            return;
        }
        AppSettings prefs = buttons.prefs;
        Activity activity = buttons.activity;
        switch (button) {
            case "special_button_pin": {
                // Pinning toggles: a pinned contact is unpinned and an unpinned one pinned.
                boolean pinned = !contact.pinInfo().isPinned();
                long id = contact.id();
                if (contact instanceof GroupRecord) {
                    // After the pin is saved, the record's details or meta are read back from
                    // prefs so it shows the new state.
                    prefs.setPinned(id, pinned, EntryKind.GROUP);
                    ((GroupRecord) contact).details = (GroupDetails) prefs.getGroupsMeta().get(id);
                } else {
                    prefs.setPinned(id, pinned, EntryKind.CONTACT);
                    ContactEntry meta = (ContactEntry) prefs.getContactsMeta().get(id);
                    if (contact instanceof ContactRecord) {
                        ((ContactRecord) contact).meta = meta;
                    } else if (contact instanceof NonContactRecord) {
                        ((NonContactRecord) contact).meta = meta;
                    }
                }
                // The selection is cleared before moveContact reorders the row.
                buttons.close();
                adapter.moveContact(contact);
                break;
            }
            case "special_button_config_app": {
                // This cast holds because select shows this button only for a ContactRecord.
                ContactRecord record = (ContactRecord) contact;
                ArrayList<AppEntry> apps = record.getApps(prefs.getAppsOrder(), false);
                String[] titles = new String[apps.size()];
                for (int i = 0; i < titles.length; i++) {
                    titles[i] = apps.get(i).getTitle(activity);
                }
                new AlertDialog.Builder(activity).setItems(titles, (dialog, which) -> {
                    // which indexes titles, and titles were built in the same order as apps, so it
                    // picks the matching app.
                    prefs.setContactApp(record.id, apps.get(which));
                    record.meta = (ContactEntry) prefs.getContactsMeta().get(record.id);
                    buttons.close();
                }).show();
                break;
            }
            case "special_button_edit_contact": {
                ContactRecord record = (ContactRecord) contact;
                // The edit screen is opened by the contact's lookup URI, built from its id and
                // lookup key.
                Intent intent = new Intent(Intent.ACTION_EDIT, ContactsContract.Contacts.getLookupUri(record.id, record.lookupKey));
                activity.startActivity(intent);
                buttons.close();
                break;
            }
        }
    }
}
