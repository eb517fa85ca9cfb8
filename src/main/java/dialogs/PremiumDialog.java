package dialogs;

import android.app.Activity;
import android.content.DialogInterface;

import ads.AdsHolder;

import app.billing.BillingManager;
import app.ui3.GatedClickListener;

import io.valmevel.dmme.R;

/**
 * Offers premium for the gated features; its button buys it through the main screen's billing.
 */
public final class PremiumDialog {
    public static void show(Activity activity, BillingManager billing) {
        AdsHolder dialog = new AdsHolder(activity);
        dialog.setTitle(R.string.premium_title);
        dialog.setMessage(activity.getString(R.string.premium_message));
        // The button gets no listener here; its own listener goes on the button view after show.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, activity.getString(R.string.premium_buy), (DialogInterface.OnClickListener) null);
        dialog.show();
        // Set after show, when getButton returns the button view.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new GatedClickListener(activity, dialog, billing));
    }
}
