/*
 * Runs one of several two-argument actions, chosen by the kind field fixed at construction. Kinds
 * 0 to 4 take a FragmentActivity and a package name, check both for null, and then either call
 * SyncFixer.fixAutoSync or show one of four repair dialogs through MessageDialogs, returning Unit.
 * Any other kind treats the two arguments as ContactRecord values and returns a Boolean. It is
 * true when the second record's phone numbers are not all among the first's, or when the two share
 * an account key and some account value of the first is missing from the second. StepFragment
 * builds kinds 0 to 4 and keys them by step index.
 */
package app.contacts.ui2;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import app.contacts.ContactsReader;
import app.dialog.MessageDialogs;
import app.dialog.MessageDialogsCompanion;

import app.util.PackageUtils;
import collections.CollectionUtils;
import androidx.core.content.ContextCompat;
import functions.StepFormHandler;
import kotlin.Unit;
import app.model.ContactRecord;
import kotlin.jvm.internal.Intrinsics;
import runtime.FunctionRefBase;
import sync.ActivityCallback;
import sync.IntentCallback;
import sync.PackageCallback;
import sync.SyncFixer;

import io.valmevel.dmme.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

public final class FixAction extends FunctionRefBase implements StepFormHandler {
    /**
     * Selects the branch in invoke. It also decides what owner must be: a SyncFixer for kinds 0 to
     * 4 and a ContactsReader for any other value, because each branch casts owner to that type.
     */
    public final int kind;

    /**
     * The base constructor takes the same values in a different order (arity, flags, ownerClass,
     * owner, name, signature), so only the parameter names tie them to this signature.
     */
    public FixAction(int arity, Object owner, Class<?> ownerClass, String name, String signature, int flags, int kind) {
        super(arity, flags, ownerClass, owner, name, signature);
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        // Every branch casts p0 and p1 without checking. If the arguments do not match the kind,
        // the call fails with a ClassCastException before the null checks run.
        switch (this.kind) {
            case 0: {
                FragmentActivity activity = (FragmentActivity) p0;
                String packageName = (String) p1;
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(packageName, "p1");
                ((SyncFixer) this.owner).getClass();
                // The getClass call on the line above only throws if owner is null or is not a
                // SyncFixer. The fix itself is a static call that does not use owner.
                SyncFixer.fixAutoSync(activity, packageName);
                return Unit.INSTANCE;
            }
            case 1: {
                FragmentActivity activity = (FragmentActivity) p0;
                String packageName = (String) p1;
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(packageName, "p1");
                ((SyncFixer) this.owner).getClass();
                // The open and ignore buttons each get a PackageCallback for the same activity and
                // package, told apart only by their last argument, 0 or 1.
                MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "fix_app_sync_dialog", R.string.fix_app_sync_title, null, R.string.fix_app_sync_message, null,
                        R.string.fix_app_sync_open, new PackageCallback(activity, packageName, 0), R.string.fix_app_sync_ignore, new PackageCallback(activity, packageName, 1), null, null, 29268);
                return Unit.INSTANCE;
            }
            case 2: {
                FragmentActivity activity = (FragmentActivity) p0;
                String appName = (String) p1;
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(appName, "p1");
                ((SyncFixer) this.owner).getClass();
                // This intent opens the system details page for the package, addressed by a
                // package: URI built from appName.
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", appName, null);
                Intrinsics.checkNotNullExpressionValue(uri, "fromParts(...)");
                settingsIntent.setData(uri);
                // This is null when the package manager finds no launch activity for the package.
                // The null is still passed to the IntentCallbacks used in the not-installed case.
                Intent launchIntent = activity.getPackageManager().getLaunchIntentForPackage(appName);
                if (launchIntent != null) {
                    // FLAG_ACTIVITY_NEW_TASK
                    launchIntent.setFlags(268435456);
                }
                Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_contacts_only);
                if (icon != null) {
                    icon.setTint(activity.getColor(R.color.dialog_icon_tint));
                }
                // One check picks the message, both callbacks and the button text together. If the
                // app is installed, the dialog shows the app_settings string and both buttons open
                // the settings intent (callback kinds 2 and 0). Otherwise it shows the app label
                // and both buttons use the launch intent (kinds 3 and 1).
                boolean installed = PackageUtils.isInstalled(activity, appName);
                String message = installed ? activity.getString(R.string.app_settings) : PackageUtils.getAppLabel(activity, appName);
                // Throws here if getAppLabel returned null in the not-installed case.
                Intrinsics.checkNotNull(message);
                IntentCallback firstAction = installed ? new IntentCallback(activity, settingsIntent, 2) : new IntentCallback(launchIntent, activity, 3);
                int buttonText = installed ? R.string.fix_configure_settings : R.string.fix_configure_open_app;
                IntentCallback secondAction = installed ? new IntentCallback(activity, settingsIntent, 0) : new IntentCallback(launchIntent, activity, 1);
                MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "sync_solve_configure_dialog", R.string.fix_configure_title, null, R.string.fix_configure_message, message,
                        null, firstAction, buttonText, secondAction, icon, null, 25236);
                return Unit.INSTANCE;
            }
            case 3: {
                FragmentActivity activity = (FragmentActivity) p0;
                String appName = (String) p1;
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(appName, "p1");
                ((SyncFixer) this.owner).getClass();
                // Kind 3 shows a single-button dialog whose button opens the same package details
                // settings page built in kind 2.
                Intent settingsIntent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                Uri uri = Uri.fromParts("package", appName, null);
                Intrinsics.checkNotNullExpressionValue(uri, "fromParts(...)");
                settingsIntent.setData(uri);
                Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_contacts_only);
                if (icon != null) {
                    icon.setTint(activity.getColor(R.color.dialog_icon_tint));
                }
                MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "fix_app_permission_dialog", R.string.fix_permission_title, null, R.string.fix_permission_message, null,
                        R.string.app_settings, new IntentCallback(activity, settingsIntent, 4), null, null, icon, null, 28244);
                return Unit.INSTANCE;
            }
            case 4: {
                FragmentActivity activity = (FragmentActivity) p0;
                String appName = (String) p1;
                Intrinsics.checkNotNullParameter(activity, "p0");
                Intrinsics.checkNotNullParameter(appName, "p1");
                ((SyncFixer) this.owner).getClass();
                // Kind 4 shows a single-button dialog whose action gets only the activity, not the
                // package name.
                Drawable icon = ContextCompat.getDrawable(activity, R.drawable.ic_reboot);
                if (icon != null) {
                    icon.setTint(activity.getColor(R.color.dialog_icon_tint));
                }
                MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "fix_reboot_dialog", R.string.fix_reboot_title, null, R.string.fix_reboot_message, null, R.string.fix_reboot_button,
                        new ActivityCallback(activity, 0), null, null, icon, null, 28244);
                return Unit.INSTANCE;
            }
            default: {
                // The comparison is not symmetric. For phone numbers it asks whether the second
                // record has numbers the first lacks. For account data it asks whether the first
                // record has values the second lacks.
                ContactRecord first = (ContactRecord) p0;
                ContactRecord second = (ContactRecord) p1;
                Intrinsics.checkNotNullParameter(first, "p0");
                Intrinsics.checkNotNullParameter(second, "p1");
                ((ContactsReader) this.owner).getClass();
                // Records differ when the details of the second are not all in the first
                if (first.hasDetails() && second.hasDetails()) {
                    // Runs only when both records have details. For example, if the first has
                    // numbers {a, b} and the second {a, c}, containsAll fails on c and the method
                    // returns true. If either record lacks details, this check is skipped.
                    Collection values = first.phoneNumbers.values();
                    Collection otherValues = second.phoneNumbers.values();
                    Intrinsics.checkNotNullExpressionValue(otherValues, "<get-values>(...)");
                    if (!values.containsAll(otherValues)) {
                        return true;
                    }
                }
                HashMap entries = first.accountData;
                Set keys = entries.keySet();
                Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
                // If the first record has no account keys, the method falls through to false.
                if (!keys.isEmpty()) {
                    // Only compare further when both records share at least one key
                    Iterator iterator = keys.iterator();
                    String key;
                    HashMap otherEntries;
                    // Scans the first record's keys until it finds one that the second record also
                    // has. If it finds none, the method returns false.
                    do {
                        if (!iterator.hasNext()) {
                            return false;
                        }
                        key = (String) iterator.next();
                        otherEntries = second.accountData;
                    } while (!otherEntries.keySet().contains(key));
                    // Once a shared key exists, values from every key are compared, not just the
                    // shared one. Each accountData value is itself a HashMap, and the values of
                    // all the inner maps on each side are flattened into a single list.
                    Collection groups = entries.values();
                    Intrinsics.checkNotNullExpressionValue(groups, "<get-values>(...)");
                    ArrayList nested = new ArrayList(CollectionUtils.collectionSizeOrDefault(groups));
                    for (HashMap map : (Iterable<HashMap>) groups) {
                        nested.add(map.values());
                    }
                    ArrayList flat = CollectionUtils.flatten(nested);
                    Collection otherGroups = otherEntries.values();
                    Intrinsics.checkNotNullExpressionValue(otherGroups, "<get-values>(...)");
                    ArrayList otherNested = new ArrayList(CollectionUtils.collectionSizeOrDefault(otherGroups));
                    for (HashMap map : (Iterable<HashMap>) otherGroups) {
                        otherNested.add(map.values());
                    }
                    ArrayList otherFlat = CollectionUtils.flatten(otherNested);
                    // For example, if flat is [x, y] and otherFlat is [x], y is missing and the
                    // result is true. If every item is found, or flat is empty, the result is
                    // false.
                    if (!flat.isEmpty()) {
                        for (Object item : flat) {
                            if (!otherFlat.contains(item)) {
                                return true;
                            }
                        }
                        return false;
                    }
                }
                return false;
            }
        }
    }
}
