package app.prefs

import app.model.AppEntry
import app.model.ContactEntry
import com.google.gson.Gson
import io.valmevel.dmme.installApps
import io.valmevel.dmme.utils.loader.SenderItem
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowTelephony
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AppSettingsTest {
    private val context = RuntimeEnvironment.getApplication()
    private val whatsapp = AppEntry("com.whatsapp", 0, "vnd.com.whatsapp.profile", null)
    private val sms = AppEntry("sms_packagename", 1, null, null)

    @Test
    fun storedValuesComeBackThroughAFreshInstance() {
        val settings = AppSettings(context)
        settings.store.putList("apps_order", arrayListOf(whatsapp, sms))
        settings.setContactApp(7L, whatsapp)
        settings.incrementContactCount(7L)
        settings.setPinned(9L, true, EntryKind.GROUP)
        settings.incrementGroupCount(9L)
        settings.addDynamicSender(SenderItem("org.example.chat", "vnd.org.example.chat", true, 2))

        // A second instance over the same preferences proves each value was stored, not just kept
        // in memory.
        val fresh = AppSettings(context)
        assertEquals(listOf(whatsapp, sms), fresh.appsOrder)
        val contact = fresh.contactsMeta[7L] as ContactEntry
        assertEquals(whatsapp, contact.app)
        assertEquals(1, contact.usageCount)
        val group = fresh.groupsMeta[9L] as app.model.GroupDetails
        assertTrue(group.pinned)
        assertEquals(1, group.usageCount)
        assertEquals(listOf(SenderItem("org.example.chat", "vnd.org.example.chat", true, 2)), fresh.dynamicSenders)
    }

    @Test
    fun oldPinnedAndDefaultAppKeysMoveIntoTheContactsMetadata() {
        val prefs = PrefsStore(context, 0).prefs
        // These are old-format keys: a pinned id set and a map of id to app.
        prefs.edit().putStringSet("pinned_contacts", setOf("3"))
            .putString("default_custom_app", Gson().toJson(mapOf(4L to whatsapp))).apply()

        val settings = AppSettings(context)
        assertTrue((settings.contactsMeta[3L] as ContactEntry).pinned)
        assertEquals(whatsapp, (settings.contactsMeta[4L] as ContactEntry).app)
        // Migration removes the old keys and sets its flag, so it runs only once.
        assertFalse(prefs.contains("pinned_contacts") || prefs.contains("default_custom_app"))
        assertTrue(prefs.getBoolean("internal_migrated_to_metadata", false))
    }

    @Test
    fun aDynamicSenderIsAddedOncePerPackage() {
        val settings = AppSettings(context)
        // The second entry has the same package and is ignored, so the first stays.
        settings.addDynamicSender(SenderItem("org.example.chat", "a", false))
        settings.addDynamicSender(SenderItem("org.example.chat", "b", true))
        assertEquals(1, settings.dynamicSenders.size)
    }

    @Test
    fun turningSmsOffDropsTheSmsEntries() {
        val settings = AppSettings(context)
        settings.store.putList("apps_order", arrayListOf(sms, whatsapp))
        settings.resetSmsState(context)
        assertFalse(settings.isSmsEnabled)
        assertEquals(listOf(whatsapp), settings.appsOrder)
        assertEquals(context.getString(0x7f12012d), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aCorruptOrderIsResetToTheInstalledSupportedAppsAndSms() {
        installApps("com.whatsapp", "org.telegram.messenger", "org.example.other")
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging")
        // Unparsable JSON makes the settings rebuild the order.
        PrefsStore(context, 0).prefs.edit().putString("apps_order", "{broken").apply()

        val settings = AppSettings(context)
        val telegram = AppEntry("org.telegram.messenger", 0, "vnd.org.telegram.messenger.android.profile", null)
        // The unsupported org.example.other is dropped; sms comes after the supported apps.
        assertEquals(listOf(telegram, whatsapp, sms), settings.appsOrder)
        assertTrue(ShadowToast.getTextOfLatestToast().contains("Restarting preferences"))
    }
}
