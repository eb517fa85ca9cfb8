package app.premium;

import O.w_2;

import android.app.Activity;

import io.valmevel.dmme.activities.SubscribeActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * Receives product details and launches the purchase flow for the offer that matches the requested
 * free-trial mode.
 */
public final class PurchaseResponseListener implements l2.k_2
{
    public final boolean freeTrial;
    public final BillingManager billingManager;
    public final Function1 onPurchaseCompleteListener;
    public final Activity activity;

    public PurchaseResponseListener(final boolean freeTrial, final BillingManager billingManager, final A.i_2 onPurchaseCompleteListener, final SubscribeActivity activity) {
        this.freeTrial = freeTrial;
        this.billingManager = billingManager;
        this.onPurchaseCompleteListener = onPurchaseCompleteListener;
        this.activity = activity;
    }

    @Override
    public final void a(final l2.f_2 billingResult, final ArrayList list) {
        final BillingManager billingManager = this.billingManager;
        Intrinsics.checkNotNullParameter(billingManager, "this$0");
        final Function1 onPurchaseCompleteListener = this.onPurchaseCompleteListener;
        Intrinsics.checkNotNullParameter(onPurchaseCompleteListener, "$onPurchaseCompleteListener");
        final Activity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "$activity");
        Intrinsics.checkNotNullParameter(billingResult, "billingResult");
        // Any non-zero response code or an empty list is silently ignored, and only the first
        // product is used.
        if (billingResult.a == 0 && !list.isEmpty()) {
            try {
                final l2.j productDetails = (l2.j)list.get(0);
                final boolean freeTrial = this.freeTrial;
                String offerToken = null;
                final Iterable offers = productDetails.h;
                if (offers != null) {
                    // First free-trial offer when a trial is wanted, else the first offer without the free-trial tag
                    l2.i_2 offer = null;
                    for (final Object next : offers) {
                        final l2.i_2 candidate = (l2.i_2)next;
                        boolean matches;
                        if (freeTrial) {
                            if (candidate.d.contains("free-trial")) {
                                matches = true;
                            }
                            else {
                                final String basePlanId = candidate.a;
                                // A base plan id containing "trial" also counts as a trial offer
                                // even without the tag.
                                matches = basePlanId != null && a6.d_2.p0(basePlanId, "trial");
                            }
                        }
                        else {
                            matches = !candidate.d.contains("free-trial");
                        }
                        if (matches) {
                            offer = candidate;
                            break;
                        }
                    }
                    if (offer == null) {
                        // Having no matching offer aborts the purchase through the catch below.
                        throw new NoSuchElementException("Collection contains no element matching the predicate.");
                    }
                    offerToken = offer.b;
                }
                // A product with no offer list leaves the token null, and this also aborts through
                // the catch.
                if (offerToken == null) {
                    throw new IllegalStateException("No offer token found");
                }
                final D2.b_2 flowParamsBuilder = new D2.b_2(24, false);
                final w_2 updateParams = new w_2(6);
                updateParams.p = true;
                flowParamsBuilder.r = updateParams;
                final i1.a_2 productParamsBuilder = new i1.a_2();
                productParamsBuilder.o = productDetails;
                if (productDetails.a() != null) {
                    productDetails.a().getClass();
                    productParamsBuilder.p = productDetails.a().a;
                }
                // The offer token overwrites any value set just above, so the chosen offer always
                // wins.
                productParamsBuilder.p = offerToken;
                if ((l2.j)productParamsBuilder.o == null) {
                    throw new NullPointerException("ProductDetails is required for constructing ProductDetailsParams.");
                }
                final List productParamsList = F6.e_2.F(new l2.e_2(productParamsBuilder));
                flowParamsBuilder.p_3 = new ArrayList<>(productParamsList);
                // The listener must be stored before launching so the purchase result reaches this
                // caller.
                billingManager.onPurchaseCompleteListener = onPurchaseCompleteListener;
                billingManager.billingClient.c(activity, flowParamsBuilder.j());
                return;
            }
            catch (final Exception ex) {
                M6.a_2.b.getClass();
                r4.e_2.q();
            }
        }
    }
}
