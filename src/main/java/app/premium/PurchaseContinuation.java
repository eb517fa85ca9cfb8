/*
 * Continuation frame for BillingManager.hasActiveSubscription. On resume it stores the result,
 * sets the sign bit of label and calls that method again with itself.
 */
package app.premium;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class PurchaseContinuation extends ContinuationImpl {
    public BillingManager savedManager;
    public Object result;
    public int label;
    public final BillingManager owner;

    public PurchaseContinuation(final BillingManager owner, final Continuation continuation) {
        super(continuation);
        this.owner = owner;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        this.label |= Integer.MIN_VALUE;
        return this.owner.hasActiveSubscription(this);
    }
}
