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
import io.valmevel.dmme.notifications.hooks.poster.NotificationActionRunner
import io.valmevel.dmme.notifications.hooks.poster.NotificationLauncher
import io.valmevel.dmme.notifications.hooks.poster.NotificationRemover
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

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        TestContacts.install(arrayOf(1L, "Contact One", "vnd.android.cursor.item/name", null))
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, intent: Intent) {
                updates += intent
            }
        }, IntentFilter("contacts_list_updated"))
        listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        listener.onListenerConnected()
        InMemoryStorage.tables.values.forEach { it.clear() }
    }

    private fun sbn(pkg: String, id: Int, build: NotificationCompat.Builder.() -> Unit): StatusBarNotification {
        val notification = NotificationCompat.Builder(context, "chats").setCategory(Notification.CATEGORY_MESSAGE)
            .setSmallIcon(android.R.drawable.sym_def_app_icon).apply(build).build()
        return StatusBarNotification(pkg, pkg, id, null, 0, 0, notification, Process.myUserHandle(), null, 0L)
    }

    /** Runs the call and waits for the handler threads it starts, then for what they post. */
    private fun andWait(call: () -> Unit) {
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
        assertTrue(updates.any { it.getLongExtra("updated_contact_id", 0) == 1L })

        andWait { listener.onNotificationRemoved(sbn("com.whatsapp", 1) { setContentTitle("Contact One") }) }
        assertNull(stored("notifications", 1L))
        assertTrue(updates.any { it.getLongExtra("removed_notification_contact_id", 0) == 1L })
    }

    @Test
    fun aGroupMessageIsStoredForItsGroupAndRemovedWithIt() {
        val group = NotificationCompat.MessagingStyle(Person.Builder().setName("Me").build())
            .setConversationTitle("Team (3)").setGroupConversation(true)
            .addMessage("Hi all", 1L, Person.Builder().setName("Contact One").build())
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

        val id = "Stranger".hashCode().toLong()
        assertTrue(stored("groups_notifications", id) is List<*>)
        assertTrue(ContactCache.cache.containsKey(id))
        assertTrue(updates.any { it.getLongExtra("updated_non_contact_notification_from", 0) == id })
    }

    @Test
    fun notificationsOfOtherAppsAndNullOnesStoreNothing() {
        andWait {
            listener.onNotificationPosted(sbn("org.example.other", 4) { setContentTitle("Contact One").setContentText("Hello") })
            listener.onNotificationPosted(null)
        }
        assertTrue(InMemoryStorage.tables.values.all { it.isEmpty() })
        assertTrue(updates.isEmpty())
    }

    @Test
    fun theReceiversOpenActAndDismissTheAppsOwnCopies() {
        val manager = context.getSystemService(NotificationManager::class.java)!!
        val key = "conversation"
        fun copy() = manager.notify(key, 0, sbn(context.packageName, 0) {}.notification)
        fun intent(vararg extras: Pair<String, Any>) = Intent().apply {
            putExtra("io.example.dmme.extra_notification_conversation_key", key)
            extras.forEach { (name, value) -> putExtra(name, value as PendingIntent) }
        }
        val open = PendingIntent.getActivity(context, 0, Intent("open.chat"), PendingIntent.FLAG_IMMUTABLE)
        val act = PendingIntent.getActivity(context, 1, Intent("run.action"), PendingIntent.FLAG_IMMUTABLE)

        PendingNotifications.activeKeys += key
        PendingNotifications.pendingIntents[key] = open
        NotificationLauncher().onReceive(context, intent())
        assertEquals("open.chat", shadowOf(context).nextStartedActivity.action)
        assertFalse(key in PendingNotifications.activeKeys)

        copy()
        PendingNotifications.activeKeys += key
        NotificationActionRunner().onReceive(context, intent("io.example.dmme.EXTRA_ACTION_INTENT" to act))
        assertEquals("run.action", shadowOf(context).nextStartedActivity.action)
        assertFalse(key in PendingNotifications.activeKeys)
        assertEquals(0, shadowOf(manager).allNotifications.size)

        copy()
        NotificationRemover().onReceive(context, intent())
        assertEquals(0, shadowOf(manager).allNotifications.size)
    }
}
