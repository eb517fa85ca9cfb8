/*
 * Supplies the Compose content for the subscribe screen, choosing the body by lambdaId and reading
 * activity state from the captured object. A showFreeTrial extra in the launching intent makes the
 * body observe the view model's store and start a free-trial check. The observed value decides
 * whether SubscribeScreen shows the trial.
 */
package app.premium

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.Observer
import androidx.lifecycle.viewModelScope
import app.navigation.checkFreeTrial
import io.valmevel.dmme.activities.SubscribeActivity
import kotlinx.coroutines.launch

class SubscribeScreenLambda(private val capture: Any?, private val lambdaId: Int) {
    /** The content handed to setContent. */
    val content: @Composable () -> Unit = { invoke() }

    @Composable
    operator fun invoke() {
        // Any lambdaId other than 7 renders nothing.
        when (lambdaId) {
            7 -> subscribeContent()
        }
    }

    @Composable
    private fun subscribeContent() {
        // Throws ClassCastException unless capture is a SubscribeActivity; afterwards capture is
        // smart-cast for the calls below.
        capture as SubscribeActivity
        val showFreeTrial = remember { mutableStateOf(false) }
        if (capture.intent.extras?.getBoolean("showFreeTrial") == true) {
            capture.viewModel.value.store.observe(
                capture,
                remember(showFreeTrial) { Observer<Boolean> { showFreeTrial.value = it } },
            )
            val viewModel = capture.viewModel.value
            viewModel.viewModelScope.launch {
                viewModel.checkFreeTrial(capture)
            }
        }
        capture.SubscribeScreen(showFreeTrial.value, currentComposer, 0)
    }
}
