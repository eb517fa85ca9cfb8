/*
 * Lazily creates the single AppSettings with double-checked locking on AppSettings.class: an
 * unlocked check, then a second check under the lock. The first caller's context builds it, and
 * later contexts are ignored.
 */
package app.prefs;

import android.content.Context;

public final class SettingsHolder {
    public static AppSettings getInstance(Context context) {
        AppSettings appSettings = AppSettings.instance;
        if (appSettings != null) {
            return appSettings;
        }
        synchronized (AppSettings.class) {
            AppSettings existing = AppSettings.instance;
            if (existing != null) {
                return existing;
            }
            AppSettings created = new AppSettings(context);
            AppSettings.instance = created;
            return created;
        }
    }
}
