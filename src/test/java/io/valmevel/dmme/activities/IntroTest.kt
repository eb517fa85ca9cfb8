package io.valmevel.dmme.activities

import android.Manifest
import android.content.ComponentName
import android.content.pm.PackageManager
import android.provider.Settings
import android.widget.TextView
import io.valmevel.dmme.R
import io.valmevel.dmme.notifications.NotificationListener
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** The intro: its slides ask for the contacts and the notification access, then lead to SocialSelect. */
@RunWith(RobolectricTestRunner::class)
class IntroTest {
    private val context = RuntimeEnvironment.getApplication()

    /**
     * setup() takes the activity through create, start and resume, so the first slide is showing.
     */
    private fun start() = Robolectric.buildActivity(IntroActivity::class.java).setup().get()

    /**
     * Idling the main looper runs the work the click posted before the next assertion.
     */
    private fun IntroActivity.click(id: Int) = requireViewById<TextView>(id).performClick().also { ShadowLooper.idleMainLooper() }

    private fun IntroActivity.title() = requireViewById<TextView>(R.id.intro_title).text.toString()

    private fun IntroActivity.grantContacts() {
        // Granting in the shadow does not call the activity back, so the permission result is also
        // delivered directly.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        onRequestPermissionsResult(101, arrayOf(Manifest.permission.READ_CONTACTS), intArrayOf(PackageManager.PERMISSION_GRANTED))
        ShadowLooper.idleMainLooper()
    }

    private fun assertOpenedSocialSelect(activity: IntroActivity) {
        val next = shadowOf(activity).nextStartedActivity
        // The intent must name SocialSelect as its component, and it must carry the from_intro
        // flag.
        assertEquals(SocialSelect::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("from_intro", false))
        assertTrue(activity.isFinishing)
    }

    @Test
    fun theSlidesAskForContactsThenForNotificationAccessAndNotNowLeadsOn() {
        val activity = start()
        assertEquals(activity.getString(R.string.intro_title_gm), activity.title())
        activity.click(R.id.intro_second_button)
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())

        activity.grantContacts()
        assertEquals(activity.getString(R.string.intro_title_ns), activity.title())
        activity.click(R.id.intro_second_button)
        // The second button on this slide opens the system's notification listener settings.
        assertEquals(Settings.ACTION_NOTIFICATION_LISTENER_SETTINGS, shadowOf(activity).nextStartedActivity.action)
        activity.click(R.id.intro_not_now_button)
        assertOpenedSocialSelect(activity)
    }

    @Test
    fun doneWithoutNotificationAccessAsksOnceMoreAndWithItTheIntroEndsAtTheContacts() {
        var activity = start()
        activity.grantContacts()
        activity.click(R.id.intro_button)
        assertNotNull(activity.supportFragmentManager.findFragmentByTag("notification_ask_intro_dialog"))

        // Denied again, so the fresh intro asks for contacts anew; the setting below makes
        // notification access count as given.
        shadowOf(context).denyPermissions(Manifest.permission.READ_CONTACTS)
        // The enabled listeners setting holds the flattened component name of the app's listener.
        Settings.Secure.putString(context.contentResolver, "enabled_notification_listeners",
            ComponentName(context, NotificationListener::class.java).flattenToString())
        activity = start()
        activity.grantContacts()
        assertOpenedSocialSelect(activity)
    }
}
