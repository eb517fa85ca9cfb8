/*
 * Runs once a contacts load has finished. It turns off the refresh indicator and passes the loaded
 * list and reload flag to ApplyContactsCoroutine. It also schedules ShowBarRunnable when the root
 * activity is absent or not visible.
 */
package app.contacts.ui2;

import actions.ShowBarRunnable;
import app.navigation.RootActivityHelper;
import async.SuspendBlock;
import continuation.Resumable;
import app.binding.ContactsBinding;
import app.diagnostics.Diagnostics;
import functions.BiCallable;
import kotlin.jvm.internal.Intrinsics;
import scope.TaskLauncher;
import kotlinx.coroutines.CoroutineScope;
import kotlin.Unit;

import android.os.Handler;
import android.os.Looper;

import io.valmevel.dmme.activities.RootActivity;

import java.util.ArrayList;

public final class RefreshContactsCoroutine extends SuspendBlock implements BiCallable {

    public final ContactsFragment host;

    public final ArrayList contacts;

    public final boolean forceReload;

    public RefreshContactsCoroutine(ContactsFragment host, ArrayList contacts, boolean forceReload, Resumable completion) {
        super(2, completion);
        this.host = host;
        this.contacts = contacts;
        this.forceReload = forceReload;
    }

    @Override
    public final Resumable create(Resumable completion, Object value) {
        return new RefreshContactsCoroutine(this.host, this.contacts, this.forceReload, completion);
    }

    @Override
    public final Object invoke(Object scope, Object completion) {
        CoroutineScope taskScope = (CoroutineScope) scope;
        RefreshContactsCoroutine coroutine = (RefreshContactsCoroutine) create((Resumable) completion, taskScope);
        Unit unit = Unit.INSTANCE;
        // Whatever invokeSuspend returns is dropped, and callers of invoke always get Unit.
        coroutine.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.ResultKt.throwOnFailure(value);
        ContactsFragment contactsFragment = this.host;
        ContactsBinding contactsBinding = contactsFragment.binding;
        // binding is lateinit, so a fragment whose view was never bound throws
        // UninitializedPropertyAccessException here, before the indicator or launch steps run.
        if (contactsBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        contactsBinding.refreshLayout.setRefreshing(false);
        Diagnostics.log();
        // The contacts list and forceReload are passed through unchanged to the apply step.
        TaskLauncher.launch(new ApplyContactsCoroutine(contactsFragment, this.contacts, this.forceReload, null));
        RootActivity rootActivity = RootActivityHelper.getRootActivity();
        // A null root activity is treated the same as a hidden one: in both cases the bar runnable
        // is posted on the main looper 300 ms later. When the activity is visible, nothing is
        // scheduled.
        if (rootActivity == null || !rootActivity.visible) {
            new Handler(Looper.getMainLooper()).postDelayed(new ShowBarRunnable(12, contactsFragment), 300L);
        }
        return Unit.INSTANCE;
    }
}
