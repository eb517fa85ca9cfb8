package sync;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;

/**
 * The account a messaging app keeps on the device, whose type is the app's package name; null
 * when it has none.
 */
public final class SyncAccounts {
    public static Account accountFor(Context context, String packageName) {
        Account[] accounts = AccountManager.get(context).getAccountsByType(packageName);
        // With several accounts of that type, only the first is used.
        return accounts.length == 0 ? null : accounts[0];
    }
}
