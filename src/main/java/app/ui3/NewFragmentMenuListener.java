package app.ui3;

import android.view.MenuItem;

import app.contacts.ui2.SettingsFragment;
import app.navigation.RootActivityHelper;

import io.valmevel.dmme.activities.RootActivity;

import app.util.Checks;

/**
 * Opens settings through the root activity. Returning false leaves the click unconsumed.
 */
public final class NewFragmentMenuListener implements MenuItem.OnMenuItemClickListener {

    @Override
    public final boolean onMenuItemClick(MenuItem menuItem) {
        Checks.checkParameterNotNull(menuItem, "it");
        RootActivity rootActivity = RootActivityHelper.getRootActivity();
        if (rootActivity != null) {
            rootActivity.showFragment(new SettingsFragment());
        }
        return false;
    }
}
