package listeners;

import app.model.AppEntry;
import app.model.ContactRecord;

/**
 * Told which app option of a contact row the user chose.
 */
public interface OnContactAppOptionClickListener {
    /**
     * contact is the row's contact, item the app option chosen in that row.
     */
    void onContactAppOptionClick(ContactRecord contact, AppEntry item);
}
