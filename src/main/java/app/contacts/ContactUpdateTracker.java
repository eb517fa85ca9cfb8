package app.contacts;

import app.prefs.AppSettings;

/**
 * Counts each message of a contact or group towards its usage count, which the "frequency" sort
 * reads.
 */
public final class ContactUpdateTracker {
    public final AppSettings settings;

    public ContactUpdateTracker(AppSettings settings) {
        this.settings = settings;
    }

    public void onContactUpdated(long contactId) {
        // Each call adds one, so every message counts, repeats included.
        settings.incrementContactCount(contactId);
    }

    public void onGroupUpdated(long groupId) {
        settings.incrementGroupCount(groupId);
    }
}
