/*
 * Lazily creates one shared BillingManager with double-checked locking. The first call builds a
 * billing client on the given context, registers the manager as its listener, enables pending
 * purchases and starts the connection, and only then publishes the instance.
 */
package app.premium;

import android.content.Context;

import com.android.billingclient.api.BillingClient;

import kotlin.jvm.internal.Intrinsics;

public class BillingHelperProvider {
    public final BillingManager getBillingHelper(final Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        BillingManager instance = BillingManager.instance;
        if (instance == null) {
            // Re-reading the static under the lock keeps two threads that both saw null from each
            // building a client.
            synchronized (this) {
                instance = BillingManager.instance;
                if (instance == null) {
                    instance = new BillingManager();
                    (instance.billingClient = BillingClient.newBuilder(context).setListener(instance).enablePendingPurchases().build()).startConnection(new A6.d_2(4, instance));
                    BillingManager.instance = instance;
                }
            }
        }
        return instance;
    }
}
