package app.dialog

import android.provider.Settings
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import app.ui2.ConfirmDialogFragment
import com.google.android.material.button.MaterialButton
import io.valmevel.dmme.R
import io.valmevel.dmme.activities.Test
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test as Case
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class MessageDialogsTest {
    private val activity = Robolectric.buildActivity(Test::class.java).setup().get()

    private fun shown(tag: String): View {
        // The dialog is committed asynchronously; idling lets it be found by tag.
        ShadowLooper.idleMainLooper()
        return (activity.supportFragmentManager.findFragmentByTag(tag) as ConfirmDialogFragment).requireView()
    }

    @Case
    fun theConfirmDialogShowsItsTextsAndEachButtonRunsItsOwnCallback() {
        PremiumChecker.showNotificationAccessRequest(activity)
        var view = shown("requestNotificationAccess")
        assertEquals(activity.getString(R.string.notification_access_title), view.requireViewById<AppCompatTextView>(R.id.title).text)
        assertEquals(activity.getString(R.string.notification_access_message), view.requireViewById<AppCompatTextView>(R.id.message).text)
        assertEquals(activity.getString(R.string.allow), view.requireViewById<MaterialButton>(R.id.positive_button).text)
        assertEquals(activity.getString(R.string.notification_access_not_now), view.requireViewById<MaterialButton>(R.id.negative_button).text)

        view.requireViewById<MaterialButton>(R.id.positive_button).performClick()
        // The positive button opens the notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)

        val clicked = ArrayList<Any>()
        // No icon is given; the positive text comes as a string, the negative as a resource id,
        // and each button has its own callback.
        MessageDialogs.showDialog(MessageDialogsCompanion.Companion, activity, "ask", R.string.app_name, "Sure?", null, "Yes",
            null, { it: Any -> clicked += "yes" to it }, R.string.notification_access_not_now, { it: Any -> clicked += "no" to it },
            null, null, 0)
        view = shown("ask")
        // With no icon, the icon view is gone rather than empty.
        assertEquals(View.GONE, view.requireViewById<View>(R.id.icon).visibility)
        val dialog = activity.supportFragmentManager.findFragmentByTag("ask")
        view.requireViewById<MaterialButton>(R.id.negative_button).performClick()
        // Only the negative callback ran, and it received the dialog fragment itself.
        assertEquals(listOf("no" to dialog), clicked)
        // The click dismisses the dialog, and the fragment is gone once the looper idles.
        ShadowLooper.idleMainLooper()
        assertNull(activity.supportFragmentManager.findFragmentByTag("ask"))
    }
}
