/*
 * Builds a Flow from a subscription-count flow; SharingStrategyFactory implements this.
 */
package flow;

import flowsupport.SubscriptionCountFlow;

public interface SharingStrategy {
    Flow create(SubscriptionCountFlow subscriptionCount);
}
