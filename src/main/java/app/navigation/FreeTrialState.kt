package app.navigation

import android.content.Context
import app.premium.BillingManager
import app.premium.FreeTrialCheck

/**
 * Asks the store whether the subscription offers a free trial, and keeps the answer for the
 * paywall.
 */
suspend fun SharedStateViewModel.checkFreeTrial(context: Context) {
    val manager = BillingManager.getBillingHelper(context)
    store.postValue(FreeTrialCheck(manager).check())
}
