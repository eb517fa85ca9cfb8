package sync;

import android.accounts.Account;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

/**
 * The fixes of the sync wizard's steps that need no dialog, and the account a step checks.
 */
public final class SyncFixer {
    /**
     * The device syncs nothing automatically: its sync settings open, where the user turns it on.
     */
    public static void fixAutoSync(FragmentActivity activity, String packageName) {
        // packageName is not used: this opens the device-wide sync screen, with no account filter,
        // unlike PackageCallback kind 0.
        activity.startActivity(new Intent(Settings.ACTION_SYNC_SETTINGS));
    }

    public static Account getAccount(Context context, String packageName) {
        // Null when the app keeps no account.
        return SyncAccounts.accountFor(context, packageName);
    }
}
