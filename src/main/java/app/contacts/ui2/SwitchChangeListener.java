package app.contacts.ui2;

import android.app.Activity;
import android.provider.Telephony;

import androidx.fragment.app.FragmentActivity;

import app.dialog.PremiumChecker;
import app.model.AppEntry;
import app.prefs.AppSettings;

import app.util.AppHelpers;

import de.Maxr1998.modernpreferences.PreferencesAdapter;
import de.Maxr1998.modernpreferences.preferences.TwoStatePreference;

import java.util.ArrayList;

/**
 * Decides whether a settings switch may change; kind picks the switch. The message features (kinds
 * 1, 2, 4 and the poster, made with two arguments) need notification access: switching one on
 * without it asks for the access and refuses. SMS (kind 5) needs a default SMS app to go on, and
 * going off takes SMS out of the chosen apps. Kind 0 always may.
 */
public final class SwitchChangeListener implements TwoStatePreference.OnCheckedChangeListener {
    public final Activity activity;
    public final AppSettings settings;
    public final int kind;

    public SwitchChangeListener(Activity activity, AppSettings settings, int kind) {
        this.activity = activity;
        this.settings = settings;
        this.kind = kind;
    }

    /**
     * The two-argument form fixes kind 3, which takes the notification-access branch.
     */
    public SwitchChangeListener(AppSettings settings, Activity activity) {
        this(activity, settings, 3);
    }

    @Override
    public boolean onCheckedChanged(TwoStatePreference preference, PreferencesAdapter.ViewHolder holder, boolean checked) {
        // The cache is marked stale before any check, so even a refused change marks it.
        settings.cache.stale = true;
        switch (kind) {
            case 0:
                return true;
            case 5:
                return smsChanged(checked);
            default:
                // Only switching on is checked. Switching off is always allowed.
                if (checked && !PremiumChecker.isNotificationListenerEnabled(activity)) {
                    PremiumChecker.showNotificationAccessRequest((FragmentActivity) activity);
                    return false;
                }
                return true;
        }
    }

    private boolean smsChanged(boolean checked) {
        // With no default SMS app, the SMS state is reset and the switch stays off.
        if (checked && Telephony.Sms.getDefaultSmsPackage(activity) == null) {
            settings.resetSmsState(activity);
            return false;
        }
        ArrayList<AppEntry> order = settings.getAppsOrder();
        // Only SMS entries (type 1) of the default order are added or removed; all others are
        // skipped.
        for (AppEntry entry : (ArrayList<AppEntry>) AppHelpers.defaultAppsOrder(activity, true)) {
            if (entry.type != 1) {
                continue;
            }
            // AppEntry is a data class, so contains compares all fields. An entry already present
            // is not added twice, and a null order counts as empty.
            if (checked && (order == null || !order.contains(entry))) {
                settings.addToList("apps_order", entry);
            } else if (!checked) {
                settings.removeFromAppsOrder(entry);
            }
        }
        return true;
    }
}
