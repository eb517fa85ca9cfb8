package app.sync;

import android.os.Bundle;

import app.contacts.ui2.StepFragment;
import app.dialog.MessageDialogs;
import app.dialog.MessageDialogsCompanion;
import app.dialog.ResultListener;
import app.model.AppEntry;
import app.prefs.AppSettings;
import app.support.ActivityHolder;

import io.valmevel.dmme.R;
import io.valmevel.dmme.activities.RootActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * Receives the start-up sync check's result on the main screen: the first chosen app whose contact
 * sync is off. When onSynced says to warn about it, a dialog offers the wizard that fixes it. A
 * check that timed out warns about nothing.
 */
public final class SyncCheckListener implements ResultListener {
    public final ActivityHolder holder;
    public final Function1 onSynced;
    public final AppSettings settings;
    public final int kind;

    public SyncCheckListener(ActivityHolder holder, Function1 onSynced, AppSettings settings, int kind) {
        this.holder = holder;
        this.onSynced = onSynced;
        this.settings = settings;
        this.kind = kind;
    }

    @Override
    public void onResult(Object result) {
        List apps = (List) result;
        // The holder must be the weak-reference form, or the cast throws; get() is null once the
        // screen is gone.
        RootActivity activity = (RootActivity) ((WeakReference) holder.reference).get();
        // Null or empty results and a destroyed screen all show nothing.
        if (apps == null || apps.isEmpty() || activity == null) {
            return;
        }
        // Only the first app is warned about, even when several are listed.
        String packageName = ((AppEntry) apps.get(0)).packageName;
        // False means no warning; a null return would throw when unboxed.
        if (!(Boolean) onSynced.invoke(packageName)) {
            return;
        }
        // The first text and callback go on the dialog's main button, the second on the other.
        MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "sync_issue_dialog", R.string.sync_issue_title, null, R.string.sync_issue_message, null, R.string.sync_issue_fix, dialog -> {
            Bundle arguments = new Bundle();
            arguments.putString("app_package_name", packageName);
            StepFragment fragment = new StepFragment();
            fragment.setArguments(arguments);
            activity.showFragment(fragment);
            return Unit.INSTANCE;
        }, android.R.string.cancel, null, null, null, 0);
    }

    /**
     * A timeout shows no dialog.
     */
    @Override
    public void onTimeout() {
    }
}
