/*
 * Loads the subscription price string off the main thread and stores it, or null, in the given
 * Compose state.
 */
package app.premium

import androidx.compose.runtime.MutableState
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionStateLoader(
    private val mutableState: MutableState<String?>,
    private val billingManager: BillingManager,
) {
    suspend fun load() {
        // The assignment runs after withContext returns, back on the caller's context; an
        // exception from the fetch propagates and leaves the state unchanged.
        mutableState.value = withContext(Dispatchers.IO) {
            OfferTokenFetch(billingManager).fetch()
        }
    }
}
