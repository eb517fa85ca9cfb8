package app.ui2;

import app.model.AppEntry;

/**
 * Told which app option of a contact row the user chose.
 */
public interface AppClickListener {
    /**
     * Called with the app option the user picked from the row.
     */
    void onAppClick(AppEntry item);
}
