/*
 * Provides static checks for the contacts permission and for notification-listener access, plus a
 * way to ask the user for that access. The access check looks for this app's package name in the
 * set of enabled notification listener packages. The request shows a confirm dialog whose two
 * buttons run RebootFixAction with codes 1 and 2, and openNotificationSettings starts the system
 * listener settings screen.
 */
package app.dialog;

import actions.RebootFixAction;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.core.app.NotificationManagerCompat;
import androidx.fragment.app.FragmentActivity;
import io.valmevel.dmme.R;

public final class PremiumChecker {
    public static boolean hasContactsPermission(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        // 0 is PackageManager.PERMISSION_GRANTED, so any other result, including a denial, gives
        // false.
        return context.checkCallingOrSelfPermission("android.permission.READ_CONTACTS") == 0;
    }

    public static boolean isNotificationListenerEnabled(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        return NotificationManagerCompat.getEnabledListenerPackages(context).contains(context.getPackageName());
    }

    /**
     * Title, message, button labels and icon all come from resource ids, because the
     * literal-string and Drawable slots are passed as null.
     */
    public static void showNotificationAccessRequest(FragmentActivity activity) {
        // Mask 21076 sets bits 4, 16, 64, 512, 4096 and 16384, dropping message, positiveText and
        // icon. showDialog does not check bits 4, 512 and 16384.
        MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "requestNotificationAccess", R.string.notification_access_title, null, R.string.notification_access_message, null, R.string.allow, new RebootFixAction(activity, 1), R.string.notification_access_not_now, new RebootFixAction(activity, 2), null, R.drawable.ic_notification_access, 21076);
    }

    public static void openNotificationSettings(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        context.startActivity(new Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"));
    }

    // The intro's names for the two checks.
    public static boolean isNotificationAccessGranted(Context context) {
        return isNotificationListenerEnabled(context);
    }

    /**
     * Returns exactly the listener-access result of isNotificationListenerEnabled; nothing else is
     * consulted.
     */
    public static boolean isPremium(Context context) {
        return isNotificationListenerEnabled(context);
    }

    public static boolean isContactsAccessGranted(Context context) {
        return hasContactsPermission(context);
    }
}
