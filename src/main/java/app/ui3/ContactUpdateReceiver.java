/*
 * Listens for the "contacts_list_updated" broadcast and reads which ids it concerns from the
 * intent extras. Each id is wrapped in a ContactUpdateAction of the matching type. whenResumed
 * runs such an action at once when the activity is resumed; otherwise it adds the action to
 * pendingActions. ContactUpdateAction calls back into isValidContactId and refreshList while
 * holding this receiver's lock.
 */
package app.ui3;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BaseBundle;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;

import app.contacts.ui.ContactsAdapter;
import app.notifications.NotificationHelper;

import app.binding.ContactsBinding;

import functions.Action;

import app.data.DataGetter;

import app.diagnostics.Diagnostics;

import queue.ActionQueue;

import kotlin.jvm.internal.Intrinsics;

public final class ContactUpdateReceiver extends BroadcastReceiver {

    public final ContactsBinding binding;
    public final ContactsAdapter repository;
    public final DataGetter contactLoader;
    public final NotificationHelper notificationHelper;

    /**
     * Invoked by refreshList to start a full reload after the refresh indicator is turned on.
     */
    public final Action refreshCallback;
    /**
     * Holds actions that arrived while the activity was below RESUMED.
     */
    public final ActionQueue pendingActions;
    public final FragmentActivity lifecycleOwner;

    public ContactUpdateReceiver(
            ContactsBinding binding,
            ContactsAdapter repository,
            DataGetter contactLoader,
            NotificationHelper notificationHelper,
            Action refreshCallback,
            FragmentActivity lifecycleOwner
    ) {
        this.binding = binding;
        this.repository = repository;
        this.contactLoader = contactLoader;
        this.notificationHelper = notificationHelper;

        this.refreshCallback = refreshCallback;
        this.lifecycleOwner = lifecycleOwner;
        pendingActions = new ActionQueue();

    }

    public final void whenResumed(Action action) {
        ComponentActivity owner = lifecycleOwner;

        // With no lifecycle owner, the action runs immediately on the calling thread.
        if (owner == null) {
            action.invoke();
            return;
        }

        LifecycleRegistry lifecycle = (LifecycleRegistry) owner.getLifecycle();
        Lifecycle.State currentState = lifecycle.getCurrentState();

        // RESUMED is the highest Lifecycle.State, so only a resumed owner compares at 0 or above.
        // STARTED, CREATED and lower states queue the action.
        int comparison = currentState.compareTo(Lifecycle.State.RESUMED);
        if (comparison >= 0) {
            action.invoke();
        } else {
            pendingActions.add(action);
        }
    }

    public final void refreshList() {
        Diagnostics.debug();

        // When reloadWaits returns true, nothing happens and the refresh indicator is left as it
        // is.
        if (repository.contactsData.reloadWaits()) return;

        binding.refreshLayout.setRefreshing(true);
        refreshCallback.invoke();
    }

    /**
     * Example: -2, the default for the two contact extras, returns false silently. -1 reloads the
     * whole list and returns false. Any other id returns true.
     */
    public final boolean isValidContactId(long contactId) {
        boolean isInvalid = contactId == -2L;
        if (isInvalid) return false;

        Diagnostics.debug();

        boolean shouldRefresh = contactId == -1L;
        if (shouldRefresh) {
            refreshList();
            return false;
        }
        return true;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Broadcasts that arrive while a refresh is showing are dropped, not queued.
        if (binding.refreshLayout.isRefreshing()) return;

        // A null intent or any other action stops here, so the later lines can use intent without
        // a null check.
        String action = intent != null ? intent.getAction() : null;
        if (!Intrinsics.areEqual(action, "contacts_list_updated")) return;

        // Each pair of extras is exclusive: if both contact extras are present, only type 0 runs,
        // and the group pair works the same way. The non-contact extra is checked on its own, so
        // one intent can produce up to three actions.
        if (intent.hasExtra("updated_contact_id")) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                long id = extras.getLong("updated_contact_id", -2L);
                whenResumed(new ContactUpdateAction(this, id, 0));
            }
        } else if (intent.hasExtra("removed_notification_contact_id")) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                long id = extras.getLong("removed_notification_contact_id", -2L);
                whenResumed(new ContactUpdateAction(this, id, 1));
            }
        }

        if (intent.hasExtra("group_notification_updated_id")) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                // getLong without a default gives 0 for a missing or non-long value, unlike the -2
                // used above.
                long id = extras.getLong("group_notification_updated_id");
                whenResumed(new ContactUpdateAction(this, id, 2));
            }
        } else if (intent.hasExtra("group_notification_removed_id")) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                long id = extras.getLong("group_notification_removed_id");
                whenResumed(new ContactUpdateAction(this, id, 3));
            }
        }

        if (intent.hasExtra("updated_non_contact_notification_from")) {
            BaseBundle extras = intent.getExtras();
            if (extras != null) {
                long id = extras.getLong("updated_non_contact_notification_from");
                whenResumed(new ContactUpdateAction(this, id, 4));
            }
        }
    }
}
