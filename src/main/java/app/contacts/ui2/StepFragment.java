/*
 * Shows a five-step checklist for getting one app's contacts sync to work, with the app's package
 * read from the "app_package_name" argument in onCreate. onCreateView inflates the layout and
 * binds its views, and onViewCreated fills in the app label, icon and toolbar back action. Each
 * onResume re-checks system state for steps 0 to 3, records the results in stepStates, and moves
 * the StepView to the first step not yet done. It then attaches the fix button listener.
 * stepStates and fixActions share the same step indices, and binding must exist before onResume or
 * resetStep run.
 */
package app.contacts.ui2;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.viewbinding.ViewBindings;
import com.google.android.material.appbar.MaterialToolbar;
import com.shuhart.stepview.StepView;

import app.util.PackageUtils;
import app.search.SearchMenuHolder;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;
import sync.SyncFixer;
import sync.SyncFixerCompanion;
import sync.SyncSettings;

import io.valmevel.dmme.R;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public final class StepFragment extends BasePreferenceFragment {
    public static final StepFragmentCompanion Companion = new StepFragmentCompanion();
    /**
     * When true, onResume skips the installed check, so step 1 keeps whatever state it already
     * had.
     */
    public boolean retried;
    /**
     * Set only in onCreate. Every read throws an uninitialized-property exception if it was never
     * set.
     */
    public String appName;
    /**
     * Set in onCreateView and read by every later lifecycle method and by resetStep.
     */
    public SearchMenuHolder binding;
    /**
     * Maps step index to a done flag. All five start false, and nothing in this class sets step 4
     * to true.
     */
    public final HashMap stepStates;
    // Step index to the action that fixes that step
    public final HashMap fixActions;

    public StepFragment() {
        // With Integer keys 0 to 4, java.util.HashMap places each key in its own bucket in
        // ascending order. The loop in onResume depends on that order to find the lowest
        // unfinished step.
        this.stepStates = MapsKt.hashMapOf(new Pair(0, false), new Pair(1, false), new Pair(2, false), new Pair(3, false), new Pair(4, false));
        SyncFixer fixer = SyncFixerCompanion.Companion;
        // Step numbers and FixAction kinds do not line up: step 0 uses kind 0, step 1 uses kind 3,
        // step 2 uses kind 2, step 3 uses kind 1 and step 4 uses kind 4. All five share the single
        // SyncFixer companion as their owner.
        this.fixActions = MapsKt.hashMapOf(new Pair(0, new FixAction(2, fixer, SyncFixer.class, "fixAutoSync", "fixAutoSync(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 0, 0)), new Pair(3, new FixAction(2, fixer, SyncFixer.class, "fixAppSync", "fixAppSync(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 0, 1)), new Pair(2, new FixAction(2, fixer, SyncFixer.class, "fixAppConfiguredForSync", "fixAppConfiguredForSync(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 0, 2)), new Pair(1, new FixAction(2, fixer, SyncFixer.class, "fixAppPermission", "fixAppPermission(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 0, 3)), new Pair(4, new FixAction(2, fixer, SyncFixer.class, "fixReboot", "fixReboot(Landroidx/fragment/app/FragmentActivity;Ljava/lang/String;)V", 0, 4)));
    }

    @Override
    public final void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // Keeps the context in the attachedContext field inherited from the base class.
        this.attachedContext = context;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = getArguments();
        // If there is no arguments bundle, appName stays unset and the first later read of it
        // throws. If the bundle exists but lacks the key, the fragment fails here.
        if (arguments != null) {
            String string = arguments.getString("app_package_name");
            if (string != null) {
                this.appName = string;
            } else {
                throw new NullPointerException("App name must not be null in SyncSolver");
            }
        }
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View viewInflate = getLayoutInflater().inflate(R.layout.fragment_sync_steps, container, false);
        // id holds the id currently being looked up, so the exception names the first missing view.
        int id = R.id.option_icon;
        AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(viewInflate, R.id.option_icon);
        if (appCompatImageView != null) {
            id = R.id.option_label;
            AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(viewInflate, R.id.option_label);
            if (appCompatTextView != null) {
                id = R.id.steps_fix;
                AppCompatButton appCompatButton = ViewBindings.findChildViewById(viewInflate, R.id.steps_fix);
                if (appCompatButton != null) {
                    id = R.id.steps_view;
                    StepView stepView = ViewBindings.findChildViewById(viewInflate, R.id.steps_view);
                    if (stepView != null) {
                        id = R.id.screen_toolbar;
                        MaterialToolbar materialToolbar = ViewBindings.findChildViewById(viewInflate, R.id.screen_toolbar);
                        if (materialToolbar != null) {
                            ConstraintLayout constraintLayout = (ConstraintLayout) viewInflate;
                            // Reached only when all five child views were found. The root is cast
                            // to ConstraintLayout, so the layout's root must be one.
                            this.binding = new SearchMenuHolder(constraintLayout, appCompatImageView, appCompatTextView, appCompatButton, stepView, materialToolbar, 8);
                            Intrinsics.checkNotNullExpressionValue(constraintLayout, "getRoot(...)");
                            return constraintLayout;
                        }
                    }
                }
            }
        }
        // Reached when any lookup above returns null. The id variable still holds that view's id,
        // so the message names it.
        throw new NullPointerException("Missing required view with ID: ".concat(viewInflate.getResources().getResourceName(id)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        Context context = getContext();
        HashMap map = this.stepStates;
        // Step 0 is done when the device-wide master auto-sync switch is on.
        if (ContentResolver.getMasterSyncAutomatically()) {
            map.put(0, Boolean.TRUE);
        } else {
            resetStep(0);
        }
        if (!this.retried) {
            String packageName = this.appName;
            if (packageName == null) {
                Intrinsics.throwUninitializedPropertyAccessException("appName");
                throw null;
            }
            // Step 1 is done when the app's package is installed.
            if (PackageUtils.isInstalled(context, packageName)) {
                map.put(1, Boolean.TRUE);
            } else {
                resetStep(1);
            }
        }
        String syncPackage = this.appName;
        if (syncPackage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appName");
            throw null;
        }
        // Step 3 is done when automatic sync is on for the app's account and the
        // "com.android.contacts" authority.
        if (ContentResolver.getSyncAutomatically(SyncFixer.getAccount(context, syncPackage), "com.android.contacts")) {
            map.put(3, Boolean.TRUE);
        } else {
            resetStep(3);
        }
        String accountPackage = this.appName;
        if (accountPackage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appName");
            throw null;
        }
        // Step 2 is done when SyncFixer finds an account for the app's package.
        if (SyncFixer.getAccount(context, accountPackage) != null) {
            map.put(2, Boolean.TRUE);
        } else {
            resetStep(2);
        }
        // Move the step view to the first step that is not done yet
        for (Map.Entry entry : (Set<Map.Entry>) map.entrySet()) {
            // For example, with states {0: true, 1: true, 2: false, 3: false, 4: false}, the view
            // goes to step 2. Step 4 is always false, so the view moves on every resume.
            int step = ((Number) entry.getKey()).intValue();
            if (!((Boolean) entry.getValue()).booleanValue()) {
                SearchMenuHolder searchMenuHolder = this.binding;
                if (searchMenuHolder == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ((StepView) searchMenuHolder.stepView).go(step, true);
                break;
            }
        }
        // A new click listener is attached on every resume, replacing the previous one.
        SearchMenuHolder buttonBinding = this.binding;
        if (buttonBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ((AppCompatButton) buttonBinding.button).setOnClickListener(new FragmentClickListener(this, 1));
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        SearchMenuHolder searchMenuHolder = this.binding;
        if (searchMenuHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context context = getContext();
        String labelPackage = this.appName;
        if (labelPackage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appName");
            throw null;
        }
        ((AppCompatTextView) searchMenuHolder.title).setText(PackageUtils.getAppLabel(context, labelPackage));
        SearchMenuHolder iconBinding = this.binding;
        if (iconBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Context iconContext = getContext();
        String iconPackage = this.appName;
        if (iconPackage == null) {
            Intrinsics.throwUninitializedPropertyAccessException("appName");
            throw null;
        }
        Drawable appIcon = PackageUtils.getAppIcon(240, iconContext, iconPackage);
        ((AppCompatImageView) iconBinding.image).setImageDrawable(appIcon);
        SearchMenuHolder searchMenuHolder3 = this.binding;
        // The navigation listener gets the same FragmentClickListener type as the fix button, with
        // 0 instead of 1 as its second argument.
        if (searchMenuHolder3 != null) {
            ((MaterialToolbar) searchMenuHolder3.toolbar).setNavigationOnClickListener(new FragmentClickListener(this, 0));
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }

    /**
     * Marks one step undone and clears the StepView's done flag, then invalidates the view so the
     * change is redrawn. It needs binding, so it only works after onCreateView has run.
     */
    public final void resetStep(int stepIndex) {
        this.stepStates.put(Integer.valueOf(stepIndex), Boolean.FALSE);
        SearchMenuHolder searchMenuHolder = this.binding;
        if (searchMenuHolder == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        StepView stepView = (StepView) searchMenuHolder.stepView;
        stepView.done = false;
        stepView.invalidate();
    }
}
