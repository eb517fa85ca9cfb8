/*
 * Selects whether AppSettings.setPinned updates contact or group metadata.
 */
package app.prefs;

public enum EntryKind {
    CONTACT,
    GROUP
}
