package app.contacts.ui2;

import android.app.Activity;

import app.billing.BillingManager;

import de.Maxr1998.modernpreferences.preferences.choice.SingleChoiceDialogPreference;

import dialogs.PremiumDialog;

/**
 * Decides whether a choice of the settings may be taken: only premium users may take any other
 * than the default (kind 0: sort order "1", kind 1: list style "0"); others get the premium offer.
 */
public final class ChoiceChangeListener implements SingleChoiceDialogPreference.OnSelectionChangeListener {
    public final SingleChoiceDialogPreference preference;
    public final BillingManager billing;
    public final Activity activity;
    public final int kind;

    public ChoiceChangeListener(SingleChoiceDialogPreference preference, BillingManager billing, Activity activity, int kind) {
        this.preference = preference;
        this.billing = billing;
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public boolean onSelectionChange(SingleChoiceDialogPreference preference, String selection) {
        // Kind 0 keeps "1" free; every other kind keeps "0" free, so a kind outside 0 and 1 is
        // treated like kind 1.
        String free = kind == 0 ? "1" : "0";
        // With no billing manager, any choice is allowed. Returning true lets the preference keep
        // the new selection.
        if (selection.equals(free) || billing == null || billing.isPremiumUser()) {
            return true;
        }
        // Returning false below keeps the previous selection while the offer is shown.
        PremiumDialog.show(activity, billing);
        return false;
    }
}
