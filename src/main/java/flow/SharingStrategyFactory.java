/*
 * kind picks the behaviour in both create and toString: 0 is the eager strategy and any other
 * value is the lazy one.
 */
package flow;

import constants.ConstantFlow;

import flowsupport.SubscriptionCountFlow;

import switching.SwitchFlow;

public final class SharingStrategyFactory implements SharingStrategy {
    public final int kind;

    public SharingStrategyFactory(int kind) {
        this.kind = kind;
    }

    @Override
    public final Flow create(SubscriptionCountFlow subscriptionCount) {
        int kind = this.kind;
        if (kind == 0) {
            // Kind 0 ignores subscriptionCount and returns ConstantFlow(2). Other kinds wrap a
            // LazyStartLambda over subscriptionCount in SwitchFlow(10, ...).
            return new ConstantFlow(2);
        }
        LazyStartLambda startLambda = new LazyStartLambda(subscriptionCount, null);
        return new SwitchFlow(10, startLambda);
    }

    @Override
    public final String toString() {
        int kind = this.kind;
        if (kind == 0) {
            return "SharingStarted.Eagerly";
        }
        return "SharingStarted.Lazily";
    }
}
