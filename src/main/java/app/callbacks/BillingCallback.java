package app.callbacks;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;

import io.valmevel.dmme.activities.RootActivity;

import java.util.List;

/**
 * Merged callback; kind picks the body. Kind 15: a purchase on the main screen changed, so its
 * billing reads the owned purchases again.
 */
public final class BillingCallback implements PurchasesUpdatedListener {
    public final Object target;
    public final int kind;
    public final Object argument;

    public BillingCallback(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    /**
     * The result code and list are not read. Any update, even a failed one, starts a fresh query.
     * target must be a RootActivity.
     */
    @Override
    public void onPurchasesUpdated(BillingResult result, List<Purchase> purchases) {
        ((RootActivity) target).getBilling().refreshPurchases();
    }
}
