package com.android.billingclient.api;

/**
 * Stand-in for the Play Billing connection listener.
 */
public interface BillingClientStateListener {
    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
