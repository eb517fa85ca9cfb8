package app.actions

import app.navigation.ActivityLaunchAction
import app.premium.BillingManager
import io.valmevel.dmme.activities.RootActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Merged task; kind picks the body. Kind 23: opens the paywall when no subscription is active.
 */
class ActionTask(private val kind: Int, private val target: Any) : Runnable {
    override fun run() {
        val activity = target as RootActivity
        // With no billing manager instance, nothing happens.
        val manager = BillingManager.instance ?: return
        // kind is not read. The launch runs on the main dispatcher, so it happens on the UI
        // thread.
        CoroutineScope(Dispatchers.Main).launch {
            ActivityLaunchAction(activity, 0).invoke(manager.hasActiveSubscription())
        }
    }
}
