/*
 * No-argument action with two unrelated behaviours, chosen by which constructor was used. The
 * activity constructor sets mode 0, which starts an asynchronous product-details query for the
 * subscription. The view constructor sets mode 1, which moves focus on a compose view. The enabled
 * flag goes to the purchase listener in mode 0; in mode 1 it chooses between clearing and
 * requesting focus.
 */
package app.navigation;

import android.view.KeyEvent;

import androidx.compose.ui.platform.AndroidComposeView;

import com.android.billingclient.api.QueryProductDetailsParams;
import app.premium.BillingHelperProvider;
import app.premium.BillingManager;
import app.premium.PurchaseResponseListener;
import app.ui.ActionHandler;

import java.util.List;

import io.valmevel.dmme.activities.SubscribeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class BillingSetupAction extends Lambda implements Function0 {

    /**
     * Holds a SubscribeActivity in mode 0 and an AndroidComposeView in mode 1; invoke casts it
     * according to mode.
     */
    public final KeyEvent.Callback target;

    public final int mode;

    public final boolean enabled;

    public BillingSetupAction(SubscribeActivity activity, boolean enabled) {
        super(0);
        this.mode = 0;
        this.target = activity;
        this.enabled = enabled;
    }

    public BillingSetupAction(boolean enabled, AndroidComposeView view) {
        super(0);
        this.mode = 1;
        this.enabled = enabled;
        this.target = view;
    }

    @Override
    public Object invoke() {
        switch (mode) {
            case 0:
                BillingHelperProvider provider = BillingManager.Companion;
                SubscribeActivity activity = (SubscribeActivity) target;
                BillingManager manager = provider.getBillingHelper(activity);

                ActionHandler act = new ActionHandler(19, activity);
                // Builds a single-product query for the manager's subscription id with product
                // type subs. The result goes to the listener, not to invoke's return value.
                QueryProductDetailsParams queryParams = QueryProductDetailsParams.newBuilder().setProductList(List.of(
                        QueryProductDetailsParams.Product.newBuilder().setProductId(manager.getSubscriptionId()).setProductType("subs").build())).build();
                PurchaseResponseListener listener = new PurchaseResponseListener(enabled,
                        manager, act, activity
                );
                manager.billingClient.queryProductDetailsAsync(queryParams, listener);
                break;

            default:
                if (enabled) ((AndroidComposeView) target).clearFocus();
                else ((AndroidComposeView) target).requestFocus();
                break;
        }
        return Unit.INSTANCE;
    }
}
