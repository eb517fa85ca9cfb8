/*
 * Shows a single spotlight over a view with a description string from resources, configured
 * through a PopupConfig and displayed by a FocusView. The static tourShown flag records that a
 * spotlight or tooltip has started, and TooltipHelper skips its tooltip once the flag is true.
 */
package app.ui3;

import android.app.Activity;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import app.contacts.ui.ContactsAdapter;
import app.popup.PopupConfig;
import app.popup.PopupProperties;
import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import common.DispatchCallback;

import app.binding.ContactsBinding;

import kotlin.jvm.internal.Intrinsics;

import spotlight.FocusShape;
import spotlight.FocusView;

import targets.ViewTarget;

public final class FocusTour {
    /**
     * Static, so it is shared across instances for the whole process; this class sets it but never
     * clears it.
     */
    public static boolean tourShown;
    public static final TooltipHelper Companion = new TooltipHelper();

    public final Activity activity;
    public final ContactsBinding binding;
    public final AppSettings permissionHelper;
    public final ContactsAdapter dataSource;

    /**
     * The FocusView most recently shown, replaced on each showTour call.
     */
    public FocusView tour;

    public FocusTour(FragmentActivity fragment, ContactsAdapter adapter, ContactsBinding binding) {
        this.activity = fragment;
        this.dataSource = adapter;
        this.binding = binding;


        this.permissionHelper = SettingsHolder.getInstance(fragment);
    }

    public final void showTour(View targetView, FocusShape focusShape, int descriptionResId) {
        // A null target view shows nothing and leaves tourShown unchanged.
        if (targetView == null) return;

        Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "activity");

        PopupConfig builder = new PopupConfig();
        PopupProperties properties = new PopupProperties();

        ViewTarget highlightListener = new ViewTarget(targetView, 3);
        builder.anchor = highlightListener;

        String description = activity.getString(descriptionResId);
        Intrinsics.checkNotNullExpressionValue(description, "getString(...)");
        builder.description = description;

        properties.spannedTitle = null;

        Intrinsics.checkNotNullParameter(focusShape, "focusShape");
        builder.focusShape = focusShape;

        builder.enabled = true;

        // Dismissal is reported to a dispatch callback of kind 17 bound to this tour.
        builder.dismissListener = new DispatchCallback(17, this);

        FocusView tour = new FocusView(activity, builder, properties);
        this.tour = tour;
        tour.show();

        // Set only after show returns, so an exception from show leaves the flag false.
        tourShown = true;
    }
}
