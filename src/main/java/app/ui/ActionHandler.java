/*
 * Routes one Kotlin single-argument callback to many unrelated UI actions: the kind fixed at
 * construction selects a branch of invoke, and target is the object that branch acts on. Each
 * branch casts target to the type it expects. A caller must pair each kind with a target and an
 * argument of the matching types, or invoke throws ClassCastException. The branches react to
 * confirm dialogs, Boolean flags and a billing result by opening screens, counting warnings in
 * preferences, changing views and menus, showing toasts or restarting the app process. Every
 * branch returns Unit except kind 18, which returns whether a warning should be shown.
 */
package app.ui;


import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.appbar.MaterialToolbar;
import com.jakewharton.processphoenix.PhoenixActivity;

import io.valmevel.dmme.activities.IntroActivity;
import io.valmevel.dmme.activities.RootActivity;
import io.valmevel.dmme.activities.SocialSelect;
import io.valmevel.dmme.activities.SubscribeActivity;

import app.billing.BillingManager;
import app.billing.BillingRequest;
import app.contacts.ui2.ContactsFragment;
import app.dialog.PremiumChecker;
import app.prefs.AppSettings;
import app.prefs.PrefsStore;
import app.search.SearchMenuHolder;
import app.ui2.ConfirmDialogFragment;
import app.ui3.AdInitializer;
import app.ui3.GatedClickListener;

import com.android.billingclient.api.BillingResult;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CancellationException;
import io.valmevel.dmme.R;

/**
 * Extends Lambda with arity 1, so an instance can be handed to any Kotlin code that expects a
 * one-argument function.
 */
public final class ActionHandler extends Lambda implements Function1 {
    /**
     * Branch selector for invoke; any value other than 16 to 19 and 25 to 28 falls to the default
     * toolbar branch.
     */
    public final int kind;
    /**
     * Receiver of the action, typed only as Object; each branch casts it, for example to Activity
     * for kind 16 and to AppSettings for kind 18.
     */
    public final Object target;

    public ActionHandler(int kind, Object target) {
        super(1);
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final Object invoke(Object objectParam) {

        switch (kind) {
            case 16:
                {
                    // The dialog argument is only cast and null-checked; which dialog fired does
                    // not change the action.
                    Intrinsics.checkNotNullParameter((ConfirmDialogFragment) objectParam, "it");
                    PremiumChecker.openNotificationSettings((Activity) target);
                    return Unit.INSTANCE;
                }

            case 17:
                {
                    Intrinsics.checkNotNullParameter((ConfirmDialogFragment) objectParam, "it");
                    int myFlag = IntroActivity.DEFAULT_FLAG;
                    ((IntroActivity) target).openSocialSelect();
                    return Unit.INSTANCE;
                }

            case 18:
                {
                    String warningStr = (String) objectParam;
                    Intrinsics.checkNotNullParameter(warningStr, "it");
                    // Each warning id gets its own counter, so for id "rate" the stored key
                    // becomes "counter:app_warning_counter:rate".
                    String keyPrefix = "app_warning_counter:" + warningStr;
                    AppSettings counterStore = (AppSettings) target;

                    counterStore.getClass();
                    Intrinsics.checkNotNullParameter(keyPrefix, "key");
                    String checkKey = "counter:" + keyPrefix;
                    PrefsStore aMgr = counterStore.store;
                    aMgr.getClass();
                    Intrinsics.checkNotNullParameter(checkKey, "key");
                    // Warn on the first show and every fifth one after it
                    boolean shouldWarn = aMgr.prefs.getInt(checkKey, 0) % 5 == 0;

                    String readKey = "counter:" + keyPrefix;
                    aMgr.getClass();
                    Intrinsics.checkNotNullParameter(readKey, "key");
                    int count = aMgr.prefs.getInt(readKey, 0);
                    // A stored -1 freezes the counter: it is never incremented, and since -1 % 5
                    // is -1 in Java no warning follows. Otherwise, a stored 4 gives no warning and
                    // saves 5, and the next call sees 5, warns and saves 6.
                    if (count != -1) {
                        String writeKey = "counter:" + keyPrefix;
                        aMgr.getClass();
                        Intrinsics.checkNotNullParameter(writeKey, "key");
                        aMgr.prefs.edit().putInt(writeKey, count + 1).apply();
                    }
                    // Taken from the count before the increment, so the very first call, which
                    // reads the default 0, warns.
                    return shouldWarn;
                }

            case 19:
                {
                    BillingResult modes = (BillingResult) objectParam;
                    Intrinsics.checkNotNullParameter(modes, "it");
                    int responseCode = modes.getResponseCode();
                    SubscribeActivity context = (SubscribeActivity) target;
                    // In the Billing library, code 0 is OK and 1 is USER_CANCELED; a cancel and
                    // any other failure each get their own toast message, and the screen stays
                    // open.
                    if (responseCode != 0) {
                        int messageId;
                        if (responseCode != 1) {
                            M6.LibraryLog.log();
                            messageId = 2131886191;
                        } else {
                            M6.LibraryLog.log();
                            messageId = 2131886424;
                        }
                        Toast.makeText(context, context.getString(messageId), 0).show();
                    } else {
                        M6.LibraryLog.log();
                        // On success the subscribe screen is finished first, then the whole app is
                        // relaunched from its launcher activity.
                        context.finish();
                        String packageName = context.getPackageName();
                        PackageManager packageManager = context.getPackageManager();
                        Intent launchIntent = null;
                        // On devices with the leanback feature the TV launch intent is tried
                        // first; if it is absent, or on other devices, the regular launcher intent
                        // is used.
                        if (packageManager.hasSystemFeature("android.software.leanback")) {
                            launchIntent = packageManager.getLeanbackLaunchIntentForPackage(packageName);
                        }

                        if (launchIntent == null) {
                            launchIntent = packageManager.getLaunchIntentForPackage(packageName);
                        }

                        // With neither launch intent there is no activity to restart into, so the
                        // branch throws instead of returning.
                        if (launchIntent == null) {
                            throw new IllegalStateException("Unable to determine default activity for " + packageName
                                    + ". Does an activity specify the DEFAULT category in its intent filter?");
                        }

                        // Restart the app process through ProcessPhoenix
                        Intent[] restartIntents = {launchIntent};
                        restartIntents[0].addFlags(268468224);
                        Intent phoenixIntent = new Intent(context, PhoenixActivity.class);
                        phoenixIntent.addFlags(268435456);
                        List<Intent> intentsList = Arrays.asList(restartIntents);
                        // The extras give PhoenixActivity the intents to start and the pid of the
                        // current process, which ProcessPhoenix reads back there.
                        phoenixIntent.putParcelableArrayListExtra("phoenix_restart_intents", new ArrayList<>(intentsList));
                        phoenixIntent.putExtra("phoenix_main_process_pid", android.os.Process.myPid());
                        context.startActivity(phoenixIntent);
                    }
                    return Unit.INSTANCE;
                }
            case 25:
                {
                    Intrinsics.checkNotNullParameter((ConfirmDialogFragment) objectParam, "it");
                    ContactsFragment host = (ContactsFragment) target;
                    Context context = host.getContext();
                    Context context1 = host.getContext();
                    // Both contexts come from the host fragment, which must be attached for
                    // getContext to return a context.
                    context.startActivity(new Intent(context1, SocialSelect.class));
                    return Unit.INSTANCE;
                }
            case 26:
                {
                    // True only logs; false asks the target to initialize ads.
                    if ((Boolean) objectParam) {
                        M6.LibraryLog.log();
                    } else {
                        ((AdInitializer) target).initializeAds();
                    }
                    return Unit.INSTANCE;
                }
            case 27:
                {
                    // Only a true flag changes the layout: it shows one view, hides two and sets a
                    // label text. False leaves the view untouched.
                    if ((Boolean) objectParam) {
                        View view = (View) target;
                        view.findViewById(2131296347).setVisibility(View.VISIBLE);
                        view.findViewById(2131296700).setVisibility(View.GONE);
                        view.findViewById(2131296819).setVisibility(View.GONE);
                        ((TextView) view.findViewById(2131296463)).setText(2131886184);
                    }
                    return Unit.INSTANCE;
                }
            case 28:
                {
                    boolean booleanValue = (Boolean) objectParam;
                    M6.LibraryLog.log(String.valueOf(booleanValue));
                    GatedClickListener loader = (GatedClickListener) target;
                    // True shows a toast and skips the purchase check entirely.
                    if (booleanValue) {
                        Toast.makeText(loader.activity, 2131886423, 1).show();
                    } else {
                        BillingManager store = loader.consentInfo;
                        c3.d_2 callback = new c3.d_2(16, loader);
                        List pendingItems = store.purchases;
                        // With no purchase list yet, the callback receives false at once and no
                        // billing request is made.
                        if (pendingItems == null) {
                            callback.s(Boolean.FALSE);
                        } else {
                            B.p_2 task = new B.p_2(pendingItems, callback, store, 10);
                            // Otherwise a task holding the purchases, the callback and the store
                            // runs through runWithTimeout under the PURCHASE request kind.
                            store.runWithTimeout(BillingRequest.PURCHASE, task, null);
                        }
                        M6.LibraryLog.log();
                    }
                    // Dismissed on both paths, whatever the flag.
                    loader.adsHolder.dismiss();
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean booleanValue = (Boolean) objectParam;
                    M6.LibraryLog.log();
                    // Any kind without its own case expects a SearchMenuHolder target; a true flag
                    // removes the premium item from its toolbar menu.
                    if (booleanValue) {
                        ((MaterialToolbar) ((SearchMenuHolder) target).toolbar).getMenu().removeItem(R.id.menu_premium);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
