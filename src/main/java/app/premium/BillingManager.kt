/*
 * Holds the Play Billing client and the configured subscription product. It acknowledges newly
 * completed purchases as updates arrive and answers whether an active subscription exists. The
 * other premium classes read billingClient, getSubscriptionId and packageName from a manager
 * instance, so billingClient and subscriptionId must be set before any of them run.
 */
package app.premium

import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync

class BillingManager : PurchasesUpdatedListener {
    @JvmField var subscriptionId: String? = null
    @JvmField var packageName: String? = null
    var listener: ((BillingResult) -> Unit)? = null
    lateinit var billingClient: BillingClient

    /**
     * Throws IllegalStateException while subscriptionId is null; every product query and purchase
     * match goes through here.
     */
    fun getSubscriptionId(): String = subscriptionId ?: error("SubscriptionManager not configured")

    /**
     * Only an OK result with a non-null list triggers acknowledgements. Pending and already
     * acknowledged purchases are skipped, and each acknowledgement's outcome is ignored. The
     * listener then receives the original result whatever its code.
     */
    override fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (purchase in purchases) {
                if (purchase.purchaseState == Purchase.PurchaseState.PENDING || purchase.isAcknowledged) {
                    continue
                }

                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().apply {
                    setPurchaseToken(purchase.purchaseToken)
                }.build()

                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { _ ->
                }
            }
        }
        listener?.invoke(billingResult)
    }

    /**
     * True when any subscription purchase lists the configured product and is not pending; an
     * empty purchase list gives false.
     */
    suspend fun hasActiveSubscription(): Boolean {
        val queryPurchasesParams = QueryPurchasesParams.newBuilder().apply {
            setProductType(BillingClient.ProductType.SUBS)
        }.build()

        return billingClient.queryPurchasesAsync(queryPurchasesParams).purchasesList.any { purchase ->
            val containsRequiredSku = purchase.products.contains(getSubscriptionId())

            return@any containsRequiredSku && purchase.purchaseState != Purchase.PurchaseState.PENDING
        }
    }

    companion object : BillingHelperProvider() {
        @Volatile @JvmField
        var instance: BillingManager? = null
    }
}
