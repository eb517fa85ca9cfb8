package A6;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;

/**
 * Callbacks merged into one class; kind picks the callback. Kind 4 watches the BillingManager's
 * connection, which asks for nothing until a purchase or query is made.
 */
public final class d_2 implements BillingClientStateListener {
    /**
     * Picks which merged callback this object stands for; neither callback below reads it.
     */
    public final int kind;
    public final Object target;

    public d_2(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Both callbacks are empty, whatever the kind or response code.
     */
    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
    }

    @Override
    public void onBillingServiceDisconnected() {
    }
}
