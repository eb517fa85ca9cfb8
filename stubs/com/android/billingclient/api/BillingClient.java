package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Play Billing client, which no registry here serves: an in-process client with
 * the members the app calls. It answers unpaid: no purchases and no active subscription, unless a
 * test's own call adds a purchase to {@link #ownedPurchases}.
 */
public class BillingClient {
    /** The purchases the stand-in reports as owned; empty unless a test adds one. */
    public static final List<Purchase> ownedPurchases = new ArrayList<>();
    /** The store's catalogue that details queries read; empty unless a test adds a product. */
    public static final List<ProductDetails> catalogue = new ArrayList<>();
    /**
     * How the next purchase flow ends: cancelled, unless a test sets OK, which makes the flow's
     * product owned.
     */
    public static int nextFlowResponse = BillingResponseCode.USER_CANCELED;

    private final PurchasesUpdatedListener listener;

    BillingClient(PurchasesUpdatedListener listener) {
        this.listener = listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder();
    }

    /**
     * Setup finishes at once, inside this call, and always OK; Play Billing reports it later
     * through the listener.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        stateListener.onBillingSetupFinished(BillingResult.of(BillingResponseCode.OK));
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener responseListener) {
        for (Purchase purchase : ownedPurchases) {
            if (purchase.getPurchaseToken().equals(params.purchaseToken)) {
                purchase.acknowledged = true;
            }
        }
        responseListener.onAcknowledgePurchaseResponse(BillingResult.of(BillingResponseCode.OK));
    }

    public void queryPurchasesAsync(QueryPurchasesParams params, PurchasesResponseListener responseListener) {
        List<Purchase> purchases = new ArrayList<>();
        for (Purchase purchase : ownedPurchases) {
            if (purchase.productType.equals(params.productType)) {
                purchases.add(purchase);
            }
        }
        responseListener.onQueryPurchasesResponse(BillingResult.of(BillingResponseCode.OK), purchases);
    }

    public void queryProductDetailsAsync(QueryProductDetailsParams params, ProductDetailsResponseListener listener) {
        List<ProductDetails> found = new ArrayList<>();
        for (QueryProductDetailsParams.Product product : params.products) {
            for (ProductDetails details : catalogue) {
                if (details.getProductId().equals(product.productId) && details.getProductType().equals(product.productType)) {
                    found.add(details);
                }
            }
        }
        listener.onProductDetailsResponse(BillingResult.of(BillingResponseCode.OK), found);
    }

    /**
     * Runs the purchase flow; it ends as nextFlowResponse says and tells the purchases listener.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        // The listener hears the outcome before this returns; in Play Billing the flow shows its
        // own screen and purchases arrive later.
        BillingResult result = BillingResult.of(nextFlowResponse);
        List<Purchase> bought = new ArrayList<>();
        if (nextFlowResponse == BillingResponseCode.OK) {
            for (BillingFlowParams.ProductDetailsParams product : params.products) {
                Purchase purchase = new Purchase(product.productDetails.getProductType(), product.productDetails.getProductId(),
                        Purchase.PurchaseState.PURCHASED, product.offerToken + ":" + ownedPurchases.size());
                ownedPurchases.add(purchase);
                bought.add(purchase);
            }
        }
        listener.onPurchasesUpdated(result, bought.isEmpty() ? null : bought);
        return result;
    }

    public static final class Builder {
        private PurchasesUpdatedListener listener;

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            return this;
        }

        public BillingClient build() {
            return new BillingClient(listener);
        }
    }

    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int USER_CANCELED = 1;
        public static final int ERROR = 6;
    }

    public static final class ProductType {
        public static final String SUBS = "subs";
        public static final String INAPP = "inapp";
    }
}
