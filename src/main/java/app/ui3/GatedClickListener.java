/*
 * On click, shows a long toast if the billing connection is down. Otherwise it starts a PURCHASE
 * request through runWithTimeout, using an ActionHandler bound to this listener wrapped in a
 * ResultCallback.
 */
package app.ui3;

import android.app.Activity;
import android.view.View;
import android.widget.Toast;

import ads.AdsHolder;

import app.billing.BillingManager;
import app.billing.BillingRequest;

import callbacks.ResultCallback;

import kotlin.jvm.internal.Intrinsics;

public final class GatedClickListener implements View.OnClickListener {

    public final Activity activity;
    public final AdsHolder adsHolder;
    public final BillingManager consentInfo;

    public GatedClickListener(Activity activity, AdsHolder adsHolder, BillingManager consentInfo) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.activity = activity;
        this.adsHolder = adsHolder;
        this.consentInfo = consentInfo;
    }

    @Override
    public final void onClick(View view) {
        BillingManager billing = consentInfo;
        // Checked on every click, so the same listener proceeds once the connection comes back.
        if (!billing.connected) {
            Toast.makeText(
                    activity,
                    2131886200,
                    1).show();
            return;
        }
        app.ui.ActionHandler action = new app.ui.ActionHandler(28, this);
        // This local shadows the activity field; it holds the callback, not an Activity.
        ResultCallback activity = new ResultCallback(2, action);

        billing.runWithTimeout(BillingRequest.PURCHASE, activity, null);
    }
}
