/*
 * Handles the product-details reply for a subscription purchase. On response code 0 with a
 * non-empty list, it takes the first product and picks an offer token by the free-trial rule. It
 * then builds flow parameters for that single offer, registers the callback on the shared
 * BillingManager and launches the billing flow from the activity. Any exception on that path is
 * caught and reported, and no flow starts. A non-zero code or an empty list returns without
 * further calls.
 */
package app.premium;

import app.diagnostics.Diagnostics;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.ProductDetails;
import com.android.billingclient.api.ProductDetailsResponseListener;

import android.app.Activity;

import io.valmevel.dmme.activities.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class PurchaseResponseListener implements ProductDetailsResponseListener
{
    /**
     * Selects whether the loop below looks for a trial offer or a non-trial offer.
     */
    public final boolean freeTrial;
    public final BillingManager billingManager;
    /**
     * Handed to billingManager.setListener right before launchBillingFlow, so the callback is in
     * place before the flow starts.
     */
    public final Function1 onPurchaseCompleteListener;
    public final Activity activity;

    public PurchaseResponseListener(final boolean freeTrial, final BillingManager billingManager, final Function1 onPurchaseCompleteListener, final SubscribeActivity activity) {
        this.freeTrial = freeTrial;
        this.billingManager = billingManager;
        this.onPurchaseCompleteListener = onPurchaseCompleteListener;
        this.activity = activity;
    }

    @Override
    public final void onProductDetailsResponse(final BillingResult billingResult, final List list) {
        final BillingManager billingManager = this.billingManager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        final Function1 onPurchaseCompleteListener = this.onPurchaseCompleteListener;
        Intrinsics.checkNotNullParameter(onPurchaseCompleteListener, "$onPurchaseCompleteListener");
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // list is dereferenced outside the try, so a null list throws to the caller rather than
        // being reported.
        if (billingResult.getResponseCode() == 0 && !list.isEmpty()) {
            try {
                // Only the first product is used; any further products in the list are ignored.
                final ProductDetails productDetails = (ProductDetails) list.get(0);
                final boolean freeTrial = this.freeTrial;
                String offerToken = null;
                // When the offer details are null, offerToken stays null and the
                // IllegalStateException below is thrown.
                final Iterable offers = productDetails.getSubscriptionOfferDetails();
                if (offers != null) {
                    // First free-trial offer when a trial is wanted, else the first offer without the free-trial tag
                    ProductDetails.SubscriptionOfferDetails offer = null;
                    for (final Object next : offers) {
                        final ProductDetails.SubscriptionOfferDetails candidate = (ProductDetails.SubscriptionOfferDetails) next;
                        boolean matches;
                        // A trial match accepts either the free-trial tag or a base plan id
                        // containing "trial". For example, an untagged offer on base plan
                        // "monthly-trial" matches, but one on "monthly" does not.
                        if (freeTrial) {
                            if (candidate.getOfferTags().contains("free-trial")) {
                                matches = true;
                            }
                            else {
                                final String basePlanId = candidate.getBasePlanId();
                                matches = basePlanId != null && basePlanId.contains("trial");
                            }
                        }
                        else {
                            // A non-trial match checks only the tag, so an untagged offer on a
                            // base plan containing "trial" still qualifies.
                            matches = !candidate.getOfferTags().contains("free-trial");
                        }
                        if (matches) {
                            offer = candidate;
                            break;
                        }
                    }
                    // When no offer matches, this exception is caught below and reported, and no
                    // flow launches.
                    if (offer == null) {
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    offerToken = offer.getOfferToken();
                }
                if (offerToken == null) {
                    throw new IllegalStateException("No offer token found");
                }
                final BillingFlowParams.ProductDetailsParams productParams = BillingFlowParams.ProductDetailsParams.newBuilder()
                        .setProductDetails(productDetails).setOfferToken(offerToken).build();
                final BillingFlowParams flowParams = BillingFlowParams.newBuilder()
                        .setProductDetailsParamsList(new ArrayList<>(List.of(productParams))).build();
                billingManager.setListener(onPurchaseCompleteListener);
                billingManager.billingClient.launchBillingFlow(activity, flowParams);
                return;
            }
            catch (final Exception ex) {
                // Every failure from product selection through launch ends here; the exception
                // object is not passed to report().
                Diagnostics.report();
            }
        }
    }
}
