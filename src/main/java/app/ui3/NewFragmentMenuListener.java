/*
 * When the menu item is clicked, asks the current root activity, if there is one, to show a new
 * SettingsFragment. Returns false, so the click is reported as not consumed.
 */
package app.ui3;

import android.view.MenuItem;

import app.contacts.ui2.SettingsFragment;
import app.navigation.RootActivityHelper;

import io.valmevel.dmme.activities.RootActivity;

import kotlin.jvm.internal.Intrinsics;

public final class NewFragmentMenuListener implements MenuItem.OnMenuItemClickListener {

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Intrinsics.checkNotNullParameter(menuItem, "it");
        RootActivity rootActivity = RootActivityHelper.getRootActivity();
        if (rootActivity != null) {
            rootActivity.showFragment(new SettingsFragment());
        }
        return false;
    }
}
