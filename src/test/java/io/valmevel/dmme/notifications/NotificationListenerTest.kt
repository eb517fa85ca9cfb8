package io.valmevel.dmme.notifications

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Process
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.contacts.ContactCache
import app.model.NotificationEntry
import groups.GroupRegistry
import io.valmevel.dmme.TestContacts
import io.valmevel.dmme.freshSettings
import app.prefs.AppSettings
import memory.InMemoryStorage
import notifier.PendingNotifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

@RunWith(RobolectricTestRunner::class)
class NotificationListenerTest {
    private val context = RuntimeEnvironment.getApplication()
    private val updates = ArrayList<Intent>()
    private lateinit var listener: NotificationListener
    private lateinit var settings: AppSettings

    @Before
    fun setUp() {
        settings = freshSettings()
        // The titles below name contact 1, so their messages can be matched to it; Android needs
        // this permission to read contacts.
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        TestContacts.install(arrayOf(1L, "Contact One", "vnd.android.cursor.item/name", null))
        // Registered before the listener is created, so every broadcast it sends lands in updates.
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                updates += intent
            }
        }, IntentFilter("contacts_list_updated"))
        listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        listener.onListenerConnected()
        // The tables are static and shared across tests. They are cleared after connecting, so
        // nothing stored earlier counts; the all-empty assertion in the other-apps test relies on
        // this.
        InMemoryStorage.tables.values.forEach { it.clear() }
    }

    private fun sbn(pkg: String, id: Int, build: NotificationCompat.Builder.() -> Unit): StatusBarNotification {
        val notification = NotificationCompat.Builder(context, "chats").setCategory(Notification.CATEGORY_MESSAGE)
            .setSmallIcon(android.R.drawable.sym_def_app_icon).apply(build).build()
        // The key is built from user, package, id and tag. Posting and removing with the same
        // package and id therefore hit the same key.
        return StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, 0L)
    }

    /** Runs the call and waits for the handler threads it starts, then for what they post. */
    private fun andWait(call: () -> Unit) {
        // Only threads started during the call are joined, each for at most 5 s, so a stuck thread
        // cannot hang the test. The main looper is idled afterwards to run what they posted.
        val before = Thread.getAllStackTraces().keys
        call()
        (Thread.getAllStackTraces().keys - before).forEach { it.join(5000) }
        ShadowLooper.idleMainLooper()
    }

    private fun stored(table: String, key: Any) = InMemoryStorage.tables[table]?.get(key.toString())

    @Test
    fun aMessageFromAContactIsStoredForItAndBroadcast() {
        andWait { listener.onNotificationPosted(sbn("com.whatsapp", 1) { setContentTitle("Contact One").setContentText("Hello") }) }

        @Suppress("UNCHECKED_CAST")
        val messages = stored("notifications", 1L) as List<NotificationEntry>
        assertEquals(listOf("Hello"), messages.map { it.text })
        assertEquals("com.whatsapp", messages[0].source)
        assertEquals("once from each of the two message handlers", 2, updates.count { it.getLongExtra("updated_contact_id", 0) == 1L })

        andWait { listener.onNotificationRemoved(sbn("com.whatsapp", 1) { setContentTitle("Contact One") }) }
        assertNull(stored("notifications", 1L))
        assertTrue(updates.any { it.getLongExtra("removed_notification_contact_id", 0) == 1L })
    }

    @Test
    fun aGroupMessageIsStoredForItsGroupAndRemovedWithIt() {
        val group = NotificationCompat.MessagingStyle(Person.Builder().setName("Me").build())
            .setConversationTitle("Team (3)").setGroupConversation(true)
            .addMessage("Hi all", 1L, Person.Builder().setName("Contact One").build())
        // The group is keyed by its title without the member count: "Team (3)" is stored under
        // "Team".hashCode().
        val id = "Team".hashCode().toLong()

        andWait { listener.onNotificationPosted(sbn("org.telegram.messenger", 2) { setStyle(group) }) }
        assertTrue(stored("group_chats", id) is NotificationEntry)
        assertEquals("Team (3)", GroupRegistry.groups[id]!!.title)
        assertTrue(updates.any { it.getLongExtra("group_notification_updated_id", 0) == id })
        assertNull("not a message of Contact One", stored("notifications", 1L))

        andWait { listener.onNotificationRemoved(sbn("org.telegram.messenger", 2) { setStyle(group) }) }
        assertNull(stored("group_chats", id))
        assertTrue(updates.any { it.getLongExtra("group_notification_removed_id", 0) == id })
    }

    @Test
    fun aMessageFromANonContactIsStoredAsOne() {
        andWait { listener.onNotificationPosted(sbn("com.whatsapp", 3) { setContentTitle("Stranger").setContentText("Who?") }) }

        // A sender that is not a contact is keyed by the hash of the title.
        val id = "Stranger".hashCode().toLong()
        assertTrue(stored("groups_notifications", id) is List<*>)
        assertTrue(ContactCache.cache.containsKey(id))
        assertTrue(updates.any { it.getLongExtra("updated_non_contact_notification_from", 0) == id })
    }

    @Test
    fun notificationsOfOtherAppsAndNullOnesStoreNothing() {
        andWait {
            listener.onNotificationPosted(sbn("org.example.other", 4) { setContentTitle("Contact One").setContentText("Hello") })
            // A null notification must be ignored without throwing.
            listener.onNotificationPosted(null)
        }
        assertTrue(InMemoryStorage.tables.values.all { it.isEmpty() })
        assertTrue(updates.isEmpty())
    }

    /** The app's own copies (the poster): "Post DMMe notifications" and "Remove the originals". */
    private fun poster(post: Boolean, removeOriginals: Boolean = false) {
        settings.store.putBoolean("enable_notification_poster", post)
        settings.store.putBoolean("remove_original_notifications", removeOriginals)
        // Stale, so the listener reads the new flags instead of cached ones.
        settings.cache.stale = true
    }

    /**
     * Every call builds a fresh notification with the same package and id, so all of them share
     * one key.
     */
    private fun message() = sbn("com.whatsapp", 5) {
        setContentTitle("Contact One").setContentText("Hello")
            .setContentIntent(PendingIntent.getActivity(context, 0, Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE))
            .addAction(0, "Mark read", PendingIntent.getActivity(context, 1, Intent("run.action"), PendingIntent.FLAG_IMMUTABLE))
    }

    @Test
    fun thePosterCopiesAMessageWhoseTapOpensTheOriginalAndWhoseActionsAndDismissalReachTheReceivers() {
        val manager = shadowOf(context.getSystemService(NotificationManager::class.java))
        andWait { listener.onNotificationPosted(message()) }
        // This first post with the poster off must show nothing. It also checks that the poster is
        // off by default.
        assertEquals("poster off", 0, manager.size())

        poster(true)
        val original = message()
        andWait { listener.onNotificationPosted(original) }
        assertEquals(1, manager.size())
        // The copy is posted with the original's key as tag and id 0.
        val copy = manager.getNotification(original.key, 0)
        assertEquals("Hello", copy.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("com.whatsapp", copy.extras.getString("com.example.relay.ORIGINAL_PACKAGE_NAME"))
        assertTrue(original.key in PendingNotifications.activeKeys)
        assertEquals("Hello", (stored("notifications", 1L) as List<*>).map { (it as NotificationEntry).text }.single())

        copy.contentIntent.send()
        ShadowLooper.idleMainLooper()
        assertEquals("open.chat", shadowOf(context).nextStartedActivity.action)
        // A tap on the copy opens the original's content intent and drops its key from the active
        // keys.
        assertFalse(original.key in PendingNotifications.activeKeys)
        copy.actions.single().actionIntent.send()
        ShadowLooper.idleMainLooper()
        assertEquals("run.action", shadowOf(context).nextStartedActivity.action)
        // Running an action also removes the copy.
        assertEquals(0, manager.size())

        // Posted again to get a new copy, which the delete intent must then remove.
        andWait { listener.onNotificationPosted(original) }
        manager.getNotification(original.key, 0).deleteIntent.send()
        ShadowLooper.idleMainLooper()
        assertEquals(0, manager.size())
    }

    @Test
    fun withTheOriginalsRemovedTheOriginalGoesAndTheCopyIsStoredForTheContactWithItsApp() {
        poster(true, removeOriginals = true)
        val original = message()
        // Made active first, so the listener has an original to cancel and activeNotifications can
        // drop to 0.
        shadowOf(listener).addActiveNotification(original)
        andWait { listener.onNotificationPosted(original) }
        assertEquals(0, listener.activeNotifications.size)
        assertNull("the original is not stored", stored("notifications", 1L))

        val copy = shadowOf(context.getSystemService(NotificationManager::class.java)).getNotification(original.key, 0)
        // Feeds the copy back as the system would report it: the app's own package, the original
        // key as tag, id 0. It must be stored under the contact with the original app as source.
        andWait { listener.onNotificationPosted(StatusBarNotification(context.packageName, context.packageName, 0, original.key, 0, 0, copy, Process.myUserHandle(), null, 0L)) }
        @Suppress("UNCHECKED_CAST")
        val messages = stored("notifications", 1L) as List<NotificationEntry>
        assertEquals(listOf("Hello"), messages.map { it.text })
        assertEquals("com.whatsapp", messages[0].source)
    }
}
