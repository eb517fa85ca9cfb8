package app.model

import android.app.PendingIntent
import android.graphics.drawable.Icon
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.Person

/**
 * One message notification as NotificationHelper.buildNotificationData reads it: the app it came
 * from, the conversation or sender title, the group conversation's title (groupKey), the text and
 * what is needed to open or answer it. groupId is set once a group handler files it.
 */
class NotificationEntry(
    @JvmField val packageName: String?,
    @JvmField val `when`: Long,
    @JvmField val key: String?,
    @JvmField val title: String?,
    @JvmField val contactId: Long?,
    @JvmField val groupKey: String?,
    @JvmField val text: String?,
    @JvmField val contentIntent: PendingIntent?,
    @JvmField val actions: List<Any?>?,
    @JvmField val icon: Icon?,
    @JvmField val color: Int,
    @JvmField val senderPerson: Person?,
    @JvmField val messagingStyle: MessagingStyle?
) {
    /**
     * groupId is not a constructor argument, so every entry starts with null here.
     */
    @JvmField
    var groupId: Long? = null

    /** The app the message came from, as the stores name it. */
    @JvmField
    val source = packageName

    /** Who sent the message: the notification's title. */
    @JvmField
    val sender = title
}
