/*
 * Queries the configured subscription's product details and builds a string from the first offer's
 * last pricing-phase price, a slash and packageName; any missing piece returns null.
 */
package app.premium

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.queryProductDetails

class OfferTokenFetch(
    private val manager: BillingManager,
) {
    suspend fun fetch(): String? {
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
        // A non-OK response returns null, the same as the empty cases below.
        if (purchasesResult.billingResult.responseCode != BillingClient.BillingResponseCode.OK) return null

        return purchasesResult.productDetailsList?.firstOrNull()?.subscriptionOfferDetails?.let {
            val offer = it.firstOrNull()
            // The last phase is taken, so for phases [free trial, $4.99 monthly] the result is
            // $4.99 followed by a slash and packageName.
            val offerToken = offer?.pricingPhases?.pricingPhaseList?.lastOrNull()?.formattedPrice
            offerToken?.let { token ->
                "$token/${manager.packageName ?: error("SubscriptionManager not configured")}"
            }
        }
    }
}
