/*
 * Queries Play for the configured subscription's product details and reports whether it offers a
 * free trial.
 */
package app.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class FreeTrialCheck(
    private val manager: BillingManager,
) {
    suspend fun check(): Boolean {
        val queryParams = QueryProductDetailsParams.newBuilder().apply {
            setProductList(
                listOf(
                    QueryProductDetailsParams.Product.newBuilder().apply {
                        setProductId(manager.getSubscriptionId())
                        setProductType(BillingClient.ProductType.SUBS)
                    }.build(),
                ),
            )
        }.build()

        val purchasesResult = manager.billingClient.queryProductDetails(queryParams)
        // A failed query, a null or empty details list, or a null first entry all yield false
        // rather than an error.
        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return false

        val purchases = purchasesResult.productDetailsList ?: return false
        if (purchases.isEmpty()) return false
        val purchase = purchases[0] ?: return false

        // Only the first product is checked. An offer matches by the exact tag free-trial or by an
        // offer id containing trial, case-sensitive, so an id such as intro-trial-7 counts while a
        // null id does not.
        return purchase.subscriptionOfferDetails?.any { offer ->
            offer.offerTags.contains("free-trial") || (offer.offerId?.contains("trial") ?: false)
        } ?: false
    }
}
