package app.contacts

import android.Manifest
import android.content.Intent
import android.provider.ContactsContract
import app.model.AppEntry
import app.model.ContactEntry
import app.model.ContactRecord
import app.model.DataEntry
import app.billing.StoreRegistry
import app.model.NotificationEntry
import app.prefs.SettingsHolder
import io.valmevel.dmme.activities.Test
import memory.InMemoryStorage
import model.Contact
import org.junit.Assert.assertEquals
import org.junit.Test as Case
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import records.GroupRecord
import stores.NotificationStore

@RunWith(RobolectricTestRunner::class)
class ContactListRulesTest {
    private val activity = Robolectric.buildActivity(Test::class.java).setup().get()
    private val prefs = SettingsHolder.getInstance(activity)
    private val whatsapp = AppEntry("com.whatsapp", 0, "vnd.com.whatsapp.profile", null)

    /**
     * A contact with metadata: its usage count and pinned flag.
     */
    private fun contact(id: Long, name: String, uses: Int = 0, pinned: Boolean = false) =
        ContactRecord(id, name, null, null, null).apply { meta = ContactEntry().also { it.usageCount = uses; it.pinned = pinned } }

    private fun sortBy(order: String, contacts: List<Contact>): List<String> {
        // commit writes the order before sorting, and stale makes the settings reread it rather
        // than keep an earlier order.
        prefs.store.prefs.edit().putString("sort_contacts_by", order).commit()
        prefs.cache.stale = true
        return ArrayList(contacts).also { ContactSorter(prefs).sortContacts(it) }.map { it.displayName() }
    }

    @Case
    fun theListFollowsTheChosenOrder() {
        val anna = contact(1, "anna", uses = 1)
        val bob = contact(2, "Bob", uses = 3)
        val carl = contact(3, "Carl")
        val group = GroupRecord(4, "Band", null, "com.whatsapp", null)
        val all = listOf(carl, bob, group, anna)
        // Order "0" sorts by name ignoring case, with groups among contacts: anna, Band, Bob,
        // Carl.
        assertEquals(listOf("anna", "Band", "Bob", "Carl"), sortBy("0", all))
        // Order "2" sorts by usage: Bob 3, anna 1, then the ties at 0 by name, Band before Carl.
        assertEquals(listOf("Bob", "anna", "Band", "Carl"), sortBy("2", all))
        NotificationStore(InMemoryStorage("notifications")).save(
            NotificationEntry("com.whatsapp", 5000L, "k", "Carl", 3L, null, "Hi", null, null, null, 0, null, null))
        // Order "1" puts the newest message first: Carl's at 5000, with contact id 3; the rest
        // keep name order.
        assertEquals("the newest message leads", listOf("Carl", "anna", "Band", "Bob"), sortBy("1", all))
        (StoreRegistry.groupStore().storage as InMemoryStorage).put(
            NotificationEntry("com.whatsapp", 6000L, "g", "Band", null, "4", "Hey", null, null, null, 0, null, null), "4")
        assertEquals("a group's message counts too", "Band", sortBy("1", all).first())
        carl.sortKey = "Zed Carl"
        // The display name stays "Carl" while the place follows the key.
        assertEquals("a sort key replaces the name", listOf("anna", "Band", "Bob", "Carl"), sortBy("0", all))
    }

    @Case
    fun pinnedRowsLeadBeforeTheSeparatorAndNewRowsTakeTheirSortedPlace() {
        prefs.store.prefs.edit().putString("sort_contacts_by", "0").commit()
        prefs.cache.stale = true
        val pinned = contact(1, "Zoe", pinned = true)
        val anna = contact(2, "Anna")
        val carl = contact(3, "Carl")
        // rebuild lays out the pinned rows, then the separator, then the rest.
        val list = ContactsList(arrayListOf(pinned, anna, carl), prefs).apply { rebuild() }
        assertEquals(listOf(pinned, ContactsList.SEPARATOR, anna, carl), list.rows())
        // Anna, id 2, sits at index 2, behind the pinned row and the separator.
        assertEquals(2, list.positionOfId(2))

        val group = GroupRecord(9, "Band", null, "com.whatsapp", null)
        // Band sorts between Anna and Carl, at index 3, after the separator.
        assertEquals(3, list.addGroup(group))
        assertEquals(listOf(pinned, ContactsList.SEPARATOR, anna, group, carl), list.rows())
        // The groups map is keyed by the Long id.
        assertEquals(group, (list.groups as Map<*, *>)[9L])

        list.filtering = true
        // While filtering, -1 means the group got no row.
        assertEquals("while searching no row is placed", -1, list.addGroup(GroupRecord(10, "Art", null, "com.whatsapp", null)))
    }

    @Case
    fun aContactIsReachedThroughItsAppsItsCallsAndItsNumber() {
        val contact = ContactRecord(5, "Dana", null, null, null).apply {
            phoneNumbers[2] = "+4915"
            accountData["com.whatsapp"] = hashMapOf(
                "vnd.com.whatsapp.profile" to DataEntry(hashMapOf(11L to "Message +4915")),
                "vnd.com.whatsapp.voip.call" to DataEntry(hashMapOf(12L to "Call +4915")))
        }
        val sms = AppEntry("sms_packagename", 1, null, null)
        val telegram = AppEntry("org.telegram.messenger", 0, "vnd.org.telegram.messenger.android.profile", null)
        // Without calls, telegram is dropped because the contact has no data for it; the given
        // order is kept.
        assertEquals(listOf(whatsapp, sms), contact.getApps(listOf(telegram, whatsapp, sms), false))
        // With calls, whatsapp's voip entry follows as type 2, and AppEntry.builtIn comes last.
        assertEquals(listOf(whatsapp, AppEntry("com.whatsapp", 2, "vnd.com.whatsapp.voip.call", null), sms, AppEntry.builtIn),
            contact.getApps(listOf(whatsapp, sms), true))

        val launcher = ContactLauncher(prefs, ContactsReader(activity))
        // This opens data row 11, the whatsapp profile row, in the whatsapp package, and raises
        // usage to 1.
        launcher.launch(contact, activity, whatsapp.target, false, false)
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("${ContactsContract.Data.CONTENT_URI}/11", chat.data.toString())
        assertEquals("com.whatsapp", chat.`package`)
        assertEquals(1, (prefs.contactsMeta[5L] as ContactEntry).usageCount)

        // The call path needs CALL_PHONE granted to reach the tel: intent.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        launcher.launch(contact, activity, null, true, false)
        assertEquals("tel:+4915", shadowOf(activity).nextStartedActivity.data.toString())
        // With no target and no call, the number opens by SMS.
        launcher.launch(contact, activity, null, false, false)
        assertEquals("smsto:+4915", shadowOf(activity).nextStartedActivity.data.toString())
    }
}
