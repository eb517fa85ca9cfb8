package app.contacts;

import android.app.Activity;

import app.intent.ContactViewAction;
import app.intent.PhoneOrSmsAction;
import app.model.ContactRecord;
import app.model.DataEntry;
import app.prefs.AppSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Opens a contact in an app: the chat, voice or video call of a messaging app through the
 * contact's data row of that kind, or the phone's call or SMS with the contact's number when no
 * kind is given. Each launch counts as a use of the contact.
 */
public final class ContactLauncher {
    public final AppSettings prefs;
    public final ContactsReader reader;

    public ContactLauncher(AppSettings prefs, ContactsReader reader) {
        this.prefs = prefs;
        this.reader = reader;
    }

    public void launch(ContactRecord contact, Activity activity, String target, boolean voiceCall, boolean videoCall) {
        // Counted before any launch, even when no matching data row is found.
        prefs.incrementContactCount(contact.id);
        // The first number in the map's iteration order, or null when the contact has none.
        String number = contact.phoneNumbers.isEmpty() ? null : contact.phoneNumbers.values().iterator().next();
        if (target == null) {
            // No target: voiceCall picks mode 0, else mode 1. number may be null here.
            new PhoneOrSmsAction(voiceCall ? 0 : 1).perform(activity, null, number);
            return;
        }
        // The first account with a non-empty row set of this kind wins. If none has one, nothing
        // opens.
        for (Map.Entry<String, HashMap<String, DataEntry>> account : contact.accountData.entrySet()) {
            DataEntry rows = account.getValue().get(target);
            if (rows != null && !rows.ids.isEmpty()) {
                Long rowId = rows.ids.keySet().iterator().next();
                new ContactViewAction(account.getKey(), false, voiceCall, videoCall, 0).perform(activity, rowId, number);
                return;
            }
        }
    }
}
