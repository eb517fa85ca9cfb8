package app.billing;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.QueryPurchasesParams;

import kotlin.jvm.functions.Function1;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * The main screen's billing: connects to the store, keeps the owned purchases, and runs the tasks
 * that wait for it once it is connected. A premium user owns a purchased product of either kind.
 */
public final class BillingManager implements BillingClientStateListener {
    /** How long runWithTimeout waits for the store before it reports the error. */
    public static final long TIMEOUT_MILLIS = 5000L;

    public final Activity activity;
    public final BillingClient billingClient;
    public final Executor executor;
    public final Runnable onConnected;
    /**
     * Tasks held until the next successful setup. Each successful setup empties the list.
     */
    public final ArrayList<Runnable> pendingTasks = new ArrayList<>();
    public final ArrayList<Purchase> purchases = new ArrayList<>();
    /**
     * False until a setup answers OK, and false again after a disconnect.
     */
    public boolean connected;

    public BillingManager(Activity activity, PurchasesUpdatedListener purchasesListener, Executor executor, Runnable onConnected) {
        this.activity = activity;
        this.executor = executor;
        this.onConnected = onConnected;
        // Pending purchases are enabled, so owned purchases can be PENDING. isPremiumUser does not
        // count those.
        this.billingClient = BillingClient.newBuilder(activity).setListener(purchasesListener).enablePendingPurchases().build();
    }

    /**
     * Connects to the store; the pending tasks run once it answers.
     */
    public void scheduleTask() {
        // The answer comes back to onBillingSetupFinished or onBillingServiceDisconnected on this
        // object.
        billingClient.startConnection(this);
    }

    @Override
    public void onBillingSetupFinished(BillingResult result) {
        // On any other code, connected is left as it was and queued tasks stay queued.
        if (result.getResponseCode() != BillingClient.BillingResponseCode.OK) {
            return;
        }
        refreshPurchases();
        // Set before the tasks run, so a task calling runWhenReady has its work executed at once
        // rather than queued.
        connected = true;
        executor.execute(onConnected);
        // The tasks are copied, then the queue is cleared. A task that adds to pendingTasks while
        // the loop runs cannot break the iteration.
        ArrayList<Runnable> tasks = new ArrayList<>(pendingTasks);
        pendingTasks.clear();
        for (Runnable task : tasks) {
            executor.execute(task);
        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Until the next OK setup, runWhenReady queues tasks again.
        connected = false;
    }

    /**
     * Runs the task now when the store is connected, else once it is.
     */
    public void runWhenReady(Runnable task) {
        if (connected) {
            executor.execute(task);
        } else {
            pendingTasks.add(task);
        }
    }

    /**
     * Reads the owned purchases of both kinds again.
     */
    public void refreshPurchases() {
        // The list is emptied first. Each product type's query adds its owned purchases when it
        // answers.
        purchases.clear();
        for (String type : new String[]{BillingClient.ProductType.INAPP, BillingClient.ProductType.SUBS}) {
            billingClient.queryPurchasesAsync(QueryPurchasesParams.newBuilder().setProductType(type).build(), (result, owned) -> purchases.addAll(owned));
        }
    }

    public boolean isPremiumUser() {
        for (Purchase purchase : purchases) {
            // Only PURCHASED counts. A list holding only pending purchases gives false.
            if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED) {
                return true;
            }
        }
        return false;
    }

    /**
     * Hands whether the user is premium to onResult once the store is connected; when it is not
     * within TIMEOUT_MILLIS, onError runs instead.
     */
    public void runWithTimeout(Object request, Function1 onResult, Object onError) {
        // Shared by both lambdas. Whichever runs first sets it, so exactly one of onResult and
        // onError runs. For example, if the store connects after 2 s, onResult runs, and the 5 s
        // timer finds done set and does nothing.
        boolean[] done = new boolean[1];
        runWhenReady(() -> {
            if (!done[0]) {
                done[0] = true;
                onResult.invoke(isPremiumUser());
            }
        });
        // Posted on the main looper, so the timeout branch runs on the main thread.
        new Handler(Looper.getMainLooper()).postDelayed(() -> {
            if (!done[0]) {
                done[0] = true;
                // onError only runs when it is a Runnable. Otherwise the timeout passes without a
                // call.
                if (onError instanceof Runnable) {
                    ((Runnable) onError).run();
                }
            }
        }, TIMEOUT_MILLIS);
    }
}
