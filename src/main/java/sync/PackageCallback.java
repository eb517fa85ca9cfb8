package sync;

import android.content.Intent;
import android.provider.Settings;

import androidx.fragment.app.FragmentActivity;

import app.model.AppEntry;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A button of the app-sync dialog: kind 0 opens the sync settings of the app's account, kind 1
 * stops the start-up check from warning about the app.
 */
public final class PackageCallback implements Function1<Object, Unit> {
    public final FragmentActivity activity;
    public final String packageName;
    public final int kind;

    public PackageCallback(FragmentActivity activity, String packageName, int kind) {
        this.activity = activity;
        this.packageName = packageName;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object dialog) {
        // Any kind other than 0 takes the ignore branch.
        if (kind == 0) {
            Intent intent = new Intent(Settings.ACTION_SYNC_SETTINGS);
            // This narrows the sync screen to accounts whose type is the package name, the type
            // SyncAccounts looks up.
            intent.putExtra(Settings.EXTRA_ACCOUNT_TYPES, new String[]{packageName});
            activity.startActivity(intent);
        } else {
            AppSettings settings = SettingsHolder.getInstance(activity);
            // Only the package name is filled in; the entry goes into the ignore list that the
            // start-up check reads.
            settings.addToList("apps_ignore_issues_sync", new AppEntry(packageName, 0, null, null));
        }
        return Unit.INSTANCE;
    }
}
