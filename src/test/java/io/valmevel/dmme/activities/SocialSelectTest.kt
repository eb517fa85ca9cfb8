package io.valmevel.dmme.activities

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import app.model.AppEntry
import app.packageinfo.PackageRegistry
import io.valmevel.dmme.installApps
import io.valmevel.dmme.utils.loader.SenderItem
import app.prefs.AppSettings
import io.valmevel.dmme.R
import io.valmevel.dmme.freshSettings
import io.valmevel.dmme.TestContacts
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTelephony
import senders.SendersServer

/** Choosing the messaging apps: the installed supported apps and SMS, in the order the user drags. */
@RunWith(RobolectricTestRunner::class)
class SocialSelectTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var settings: AppSettings

    @Before
    fun setUp() {
        settings = freshSettings()
        TestContacts.install()
    }

    /**
     * setup() drives the activity through create, start and resume, so the list is filled before
     * any assertion.
     */
    private fun start() = Robolectric.buildActivity(SocialSelect::class.java).setup().get()

    private fun SocialSelect.shown() = adapter.items.map { it.packageName }

    @Test
    fun theInstalledAppsAndSmsListInTheDraggedOrderWhichContinueStores() {
        installApps("com.whatsapp", "org.telegram.messenger")
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging")
        val activity = start()
        val defaults = activity.shown()
        // Compared as a set, because only membership is checked here; the list's own order becomes
        // the reference for the rest of the test.
        assertEquals(setOf("com.whatsapp", "org.telegram.messenger", "sms_packagename"), defaults.toSet())
        assertFalse("not installed", defaults.contains("org.thoughtcrime.securesms"))

        // ItemTouchHelper keeps its callback in the private field mCallback. It is read by
        // reflection so onMove can be called without a touch gesture, and this breaks if the
        // library renames the field.
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(activity.itemTouchHelper) as ItemTouchHelper.Callback
        // Drags the third row onto the second.
        fun drag() = activity.requireViewById<RecyclerView>(R.id.social_select_list).run {
            // RecyclerView has no view holders until it is measured and laid out. Without this,
            // findViewHolderForAdapterPosition gives null and the !! throws.
            measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
            layout(0, 0, 1080, 2000)
            callback.onMove(this, findViewHolderForAdapterPosition(2)!!, findViewHolderForAdapterPosition(1)!!)
        }
        drag()
        // Moving row 2 onto row 1 turns [a, b, c] into [a, c, b].
        val dragged = listOf(defaults[0], defaults[2], defaults[1])
        assertEquals(dragged, activity.shown())

        activity.requireViewById<View>(R.id.social_select_sort).performClick()
        // Sort brings back the default order, so the second drag starts from the same list as the
        // first.
        assertEquals(defaults, activity.shown())
        drag()
        activity.requireViewById<View>(R.id.social_select_continue).performClick()
        // Marks the cached settings stale, so the read below sees what Continue saved.
        settings.cache.stale = true
        assertEquals(dragged, settings.getAppsOrder().map { (it as AppEntry).packageName })
        assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun withNoSupportedAppTheEmptyStateShowsAndContinueIsOff() {
        // No installApps call here, so no supported app is installed.
        val activity = start()
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.social_select_empty).visibility)
        assertFalse(activity.requireViewById<View>(R.id.social_select_continue).isEnabled)
    }

    @Test
    fun anAppAnnouncedByTheSendersServerAndInstalledJoinsTheListAndTheRegistry() {
        val server = SendersServer(listOf(SenderItem("org.example.chat", "vnd.org.example.chat.profile", true, 0)))
        try {
            settings.store.prefs.edit().putString("senders_server_address", server.address()).commit()
            installApps("org.example.chat")
            val activity = start()
            // The server answers off the main thread. The loop polls for up to 5 s, idling the
            // main looper every 20 ms so posted results reach the adapter. On timeout the
            // assertion below fails.
            val end = System.currentTimeMillis() + 5000
            while (!activity.shown().contains("org.example.chat") && System.currentTimeMillis() < end) {
                Thread.sleep(20)
                shadowOf(Looper.getMainLooper()).idle()
            }
            assertTrue(activity.shown().contains("org.example.chat"))
            assertTrue(PackageRegistry.buildPackageSettings().containsKey("org.example.chat"))
        } finally {
            // In finally, so a failed assertion does not leave the server running for later tests.
            server.stop()
        }
    }
}
