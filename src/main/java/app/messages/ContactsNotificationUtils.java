/*
 * Supplies the package filter and the message test that the notification handlers share.
 */
package app.messages;

import app.packageinfo.PackageRegistry;
import app.prefs.SettingsHolder;

import android.content.Context;
import android.provider.Telephony;
import android.service.notification.StatusBarNotification;

import java.util.LinkedHashSet;

public final class ContactsNotificationUtils {

    /**
     * Returns the registry's package names in order, followed by the default SMS app when SMS is
     * enabled and one is set. Duplicates collapse in the set.
     */
    public static LinkedHashSet getContactPackages(Context context) {
        LinkedHashSet packages = new LinkedHashSet();

        packages.addAll(PackageRegistry.buildPackageSettings().keySet());

        if (SettingsHolder.getInstance(context).isSmsEnabled()) {
            String defaultSmsApp = Telephony.Sms.getDefaultSmsPackage(context);
            if (defaultSmsApp != null) {
                packages.add(defaultSmsApp);
            }
        }
        return packages;
    }

    /**
     * A notification counts as a message if its category is one of MESSAGING_CATEGORIES or if it
     * carries an "android.messages" extra.
     */
    public static boolean isMessageNotification(StatusBarNotification sbn) {
        if (NotificationCategories.MESSAGING_CATEGORIES.contains(sbn.getNotification().category)) {
            return true;
        }
        return sbn.getNotification().extras.get("android.messages") != null;
    }
}
