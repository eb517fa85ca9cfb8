package app.sync;

import app.contacts.ContactsReader;
import app.data.DataGetter;
import app.prefs.AppSettings;

/**
 * Checks in the background whether the contacts query narrowed to the apps' data rows finds every
 * contact, so that the contacts screen can use it.
 */
public final class ContactsSync extends Thread {
    public final AppSettings prefs;
    public final ContactsReader reader;

    public ContactsSync(AppSettings prefs, ContactsReader reader) {
        this.prefs = prefs;
        this.reader = reader;
    }

    @Override
    public void run() {
        // The reload blocks this thread only when started with start(); calling run() directly
        // would reload on the caller's thread.
        new DataGetter(prefs, reader).reload();
    }
}
