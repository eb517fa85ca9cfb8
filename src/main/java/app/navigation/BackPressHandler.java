/*
 * Handles the system back press in three ways chosen by type: 0 for the root activity, 1 for the
 * subscribe activity, and any other value for a plain fragment manager. The activity constructor
 * starts the callback enabled and stores the activity as host. The fragment-manager constructor
 * uses type 2 and starts the callback disabled, so it gets no presses until it is enabled. For
 * both activities, a press the handler does not consume is passed on: the handler disables itself,
 * runs enabledChangedCallback, and re-dispatches through the activity's back-press dispatcher.
 */
package app.navigation;

import android.content.Intent;
import android.os.BaseBundle;
import android.view.MenuItem;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import app.contacts.ui2.ContactsFragment;
import app.contacts.ui2.SettingsFragment;
import app.search.SearchMenuHolder;

import app.ui3.SpecialButtons;

import io.valmevel.dmme.activities.RootActivity;
import io.valmevel.dmme.activities.SubscribeActivity;

import java.util.ArrayList;
import java.util.concurrent.CopyOnWriteArrayList;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class BackPressHandler extends OnBackPressedCallback {

    public final CopyOnWriteArrayList callbacks;
    /**
     * Cast according to type: a RootActivity for 0, a SubscribeActivity for 1, and a
     * FragmentManager otherwise. A host that does not match its type fails with a
     * ClassCastException on the first press.
     */
    public Object host;

    public int type;

    /**
     * Optional hook that runs right after the handler disables itself and before it re-dispatches;
     * null means no hook.
     */
    public Function0 enabledChangedCallback;
    public boolean enabled;

    public BackPressHandler(FragmentManager fragmentManager) {
        this(false);

        this.type = 2;
        this.host = fragmentManager;
    }

    public BackPressHandler(ComponentActivity h, int type) {
        this(true);

        this.type = type;
        this.host = h;
    }

    public BackPressHandler(boolean enable) {
        super(enable);
        this.enabled = enable;
        this.callbacks = new CopyOnWriteArrayList();
    }

    public final void handleOnBackPressed() {
        switch (type) {
            case 0: {
                RootActivity activity = (RootActivity) host;
                {
                    Fragment currentFragment = activity.currentFragment;
                    SettingsFragment fragment = null;
                    if (currentFragment instanceof SettingsFragment) fragment = (SettingsFragment) currentFragment;

                    boolean cancelAction = false;
                    if (fragment != null) {
                        // A true result from the settings adapter means it handled the press
                        // itself, so nothing else happens.
                        cancelAction = fragment.adapter.goBack();
                    }
                    if (cancelAction) {
                        return;
                    }
                }
                int backStackSize = activity.getSupportFragmentManager().getBackStackEntryCount();
                // With two or more back-stack entries the top one is popped. With one or none, the
                // press falls through to the contacts checks and then to the dispatcher.
                if (backStackSize > 1) {
                    FragmentManager fragmentManager = activity.getSupportFragmentManager();
                    fragmentManager.popBackStack();
                } else {
                    Fragment currentFragment = activity.currentFragment;
                    ContactsFragment fragment = null;
                    if (currentFragment instanceof ContactsFragment) fragment = (ContactsFragment) currentFragment;

                    if (fragment != null) {
                        // While contacts are being selected, back closes the bottom bar and stops
                        // there; an unset bottomBar throws as an uninitialised property.
                        if (fragment.getContactsAdapter().contactsData.isSelecting()) {
                            SpecialButtons bb = fragment.bottomBar;
                            if (bb != null) {
                                bb.close();
                                return;
                            } else {
                                Intrinsics.throwUninitializedPropertyAccessException("bottomBar");
                                throw null;
                            }
                        }

                        SearchMenuHolder sh = fragment.getSearchMenuHolder();
                        if (sh != null) {
                            MenuItem searchMenuItem = (MenuItem) sh.searchMenuItem;
                            if (searchMenuItem == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                                throw null;
                            }
                            // An expanded search view is collapsed and this consumes the press.
                            // Only when none of these cases apply does the press leave the
                            // handler.
                            if (searchMenuItem.isActionViewExpanded()) {
                                SearchMenuHolder sh2 = fragment.getSearchMenuHolder();
                                if (sh2 != null) {
                                    MenuItem searchMenuItem2 = (MenuItem) sh2.searchMenuItem;
                                    if (searchMenuItem2 == null) {
                                        Intrinsics.throwUninitializedPropertyAccessException("searchMenuItem");
                                        throw null;
                                    }
                                    searchMenuItem2.collapseActionView();
                                }
                                return;
                            }
                        }
                    }
                    // Disabling before re-dispatch stops this handler from receiving the same
                    // press again and looping; once that press is done it takes the next ones.
                    setEnabled(false);
                    Function0 callback = enabledChangedCallback;
                    if (callback != null) callback.invoke();
                    activity.getOnBackPressedDispatcher().onBackPressed();
                    setEnabled(true);
                }
                break;
            }
            case 1: {
                SubscribeActivity activity = (SubscribeActivity) host;
                boolean fromIntro = false;
                BaseBundle bundle = activity.getIntent().getExtras();
                if (bundle != null) {
                    fromIntro = bundle.getBoolean("from_intro");
                }
                // A missing extras bundle or an absent from_intro key counts as false. When the
                // flag is true, the root activity is started instead of going back.
                if (fromIntro) {
                    Intent intent = new Intent(activity, RootActivity.class);
                    activity.startActivity(intent);
                } else {
                    // Unlike type 0, this branch does not re-enable the handler afterwards, so
                    // later presses pass it by until something calls setEnabled(true).
                    setEnabled(false);
                    Function0 callback = enabledChangedCallback;
                    if (callback != null) callback.invoke();
                    activity.getOnBackPressedDispatcher().onBackPressed();
                }
                break;
            }
            default: {
                FragmentManager fragmentManager = (FragmentManager) host;
                // Pending transactions are executed first, then the top back-stack entry is popped
                // synchronously, so both are done by the time this method returns.
                fragmentManager.executePendingTransactions();
                fragmentManager.popBackStackImmediate();
                break;
            }
        }
    }
}
