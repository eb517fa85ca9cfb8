/*
 * Runs the manager's active-subscription query as a suspending step that returns nothing.
 */
package app.premium

class PurchaseCheck(
    private val manager: BillingManager,
) {
    suspend fun check() {
        manager.hasActiveSubscription()
    }
}
