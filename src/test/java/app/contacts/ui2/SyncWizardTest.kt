package app.contacts.ui2

import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatButton
import app.ui2.ConfirmDialogFragment
import com.google.android.material.button.MaterialButton
import com.shuhart.stepview.StepView
import io.valmevel.dmme.R
import io.valmevel.dmme.activities.Test
import io.valmevel.dmme.installApps
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test as Case
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class SyncWizardTest {
    /**
     * The controller is kept so pause and resume can rerun the wizard's checks.
     */
    private val controller = Robolectric.buildActivity(Test::class.java).setup()
    private val activity = controller.get()

    private fun open(): StepFragment {
        val fragment = StepFragment().apply { arguments = Bundle().apply { putString("app_package_name", "com.whatsapp") } }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment
    }

    private fun dialog(tag: String): View {
        // Showing the dialog commits on the main looper; idling lets the tag be found.
        ShadowLooper.idleMainLooper()
        return (activity.supportFragmentManager.findFragmentByTag(tag) as ConfirmDialogFragment).requireView()
    }

    @Case
    fun theWizardStopsAtTheFirstUnfixedStepAndItsButtonRunsThatFix() {
        installApps("com.whatsapp")
        // Master sync is on, so that step passes and the wizard stops at the account.
        ContentResolver.setMasterSyncAutomatically(true)
        val fragment = open()
        val steps = fragment.requireView().requireViewById<StepView>(R.id.steps_view)
        // Step 2 means no account of type com.whatsapp exists yet.
        assertEquals("no account yet", 2, steps.currentStep)
        fragment.requireView().requireViewById<AppCompatButton>(R.id.steps_fix).performClick()
        dialog("sync_solve_configure_dialog")

        val account = Account("me", "com.whatsapp")
        shadowOf(AccountManager.get(activity)).addAccount(account)
        // The account exists now, but its contacts sync is off, which is what step 3 checks.
        ContentResolver.setSyncAutomatically(account, "com.android.contacts", false)
        // Resuming reruns the checks against the new account state.
        controller.pause().resume()
        assertEquals("the account's contacts sync is off", 3, steps.currentStep)
        fragment.requireView().requireViewById<AppCompatButton>(R.id.steps_fix).performClick()
        dialog("fix_app_sync_dialog").requireViewById<MaterialButton>(R.id.positive_button).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Settings.ACTION_SYNC_SETTINGS, opened.action)
        // This is the intent of PackageCallback kind 0: the sync screen narrowed to the app's
        // account type.
        assertArrayEquals(arrayOf("com.whatsapp"), opened.getStringArrayExtra(Settings.EXTRA_ACCOUNT_TYPES))

        // With every check passing, only the restart step is left.
        ContentResolver.setSyncAutomatically(account, "com.android.contacts", true)
        controller.pause().resume()
        assertEquals("only the restart is left", 4, steps.currentStep)
    }
}
