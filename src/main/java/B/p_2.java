package B;

import app.billing.BillingManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.Purchase;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import java.util.List;

/**
 * Merged task; kind picks the body. Kind 10: acknowledges the purchased items that are not yet,
 * reads the purchases again and tells the callback whether the user is premium now.
 */
public final class p_2 implements Function1<Object, Unit> {
    public final List items;
    public final c3.d_2 callback;
    public final BillingManager store;
    public final int kind;

    public p_2(List items, c3.d_2 callback, BillingManager store, int kind) {
        this.items = items;
        this.callback = callback;
        this.store = store;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object result) {
        // result is not read. Every item is cast to Purchase, so any other element throws
        // ClassCastException.
        for (Object item : items) {
            Purchase purchase = (Purchase) item;
            // Pending purchases and ones already acknowledged are skipped, so each is acknowledged
            // at most once per call.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && !purchase.isAcknowledged()) {
                // The acknowledgement's response is ignored, and the loop does not wait for it.
                store.billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), ack -> { });
            }
        }
        store.refreshPurchases();
        callback.s(store.isPremiumUser());
        return Unit.INSTANCE;
    }
}
