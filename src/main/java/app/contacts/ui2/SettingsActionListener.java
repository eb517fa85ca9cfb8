package app.contacts.ui2;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.FragmentActivity;

import app.model.AppEntry;
import app.navigation.RootActivityHelper;
import app.prefs.SettingsHolder;
import app.util.PackageUtils;

import de.Maxr1998.modernpreferences.Preference;
import de.Maxr1998.modernpreferences.PreferencesAdapter;

import io.valmevel.dmme.R;
import io.valmevel.dmme.activities.RootActivity;
import io.valmevel.dmme.activities.SubscribeActivity;

import links.SupportLinkActions;

import java.util.ArrayList;

/**
 * The settings' tappable items; kind picks the item: 0 opens the paywall, 1 the translation
 * project, 2 the community, 3 the privacy policy, 4 the developer's page, 5 the sync wizard for a
 * chosen app.
 */
public final class SettingsActionListener implements Preference.OnClickListener {
    public final FragmentActivity activity;
    public final int kind;

    public SettingsActionListener(FragmentActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onClick(Preference preference, PreferencesAdapter.ViewHolder holder) {
        // Any kind other than 0 to 4, including negatives and values above 5, opens the sync
        // wizard.
        switch (kind) {
            case 0:
                activity.startActivity(new Intent(activity, SubscribeActivity.class));
                break;
            case 1:
                SupportLinkActions.openUrl(activity, activity.getString(R.string.translate_url));
                break;
            case 2:
                SupportLinkActions.openUrl(activity, activity.getString(R.string.community_url));
                break;
            case 3:
                SupportLinkActions.openUrl(activity, activity.getString(R.string.privacy_policy_url));
                break;
            case 4:
                SupportLinkActions.openUrl(activity, activity.getString(R.string.developer_url));
                break;
            default:
                chooseAppToFix();
                break;
        }
        // Every kind reports the click as handled.
        return true;
    }

    private void chooseAppToFix() {
        ArrayList<AppEntry> apps = new ArrayList<>();
        ArrayList<AppEntry> order = SettingsHolder.getInstance(activity).getAppsOrder();
        // A null order leaves the list empty, so the dialog opens with no items.
        if (order != null) {
            for (AppEntry entry : order) {
                // Only chat entries (type 0) are offered. SMS and call entries are left out.
                if (entry.type == 0) {
                    apps.add(entry);
                }
            }
        }
        String[] names = new String[apps.size()];
        for (int i = 0; i < names.length; i++) {
            // names and apps share one index, so the tapped position picks the matching package.
            names[i] = PackageUtils.getAppLabel(activity, apps.get(i).packageName);
        }
        new AlertDialog.Builder(activity).setItems(names, (dialog, which) -> {
            RootActivity root = RootActivityHelper.getRootActivity();
            // If no root activity is available when an item is tapped, the tap does nothing.
            if (root == null) {
                return;
            }
            Bundle arguments = new Bundle();
            arguments.putString("app_package_name", apps.get(which).packageName);
            StepFragment fragment = new StepFragment();
            fragment.setArguments(arguments);
            root.showFragment(fragment);
        }).show();
    }
}
