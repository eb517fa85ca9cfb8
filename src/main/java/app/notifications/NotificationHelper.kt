/*
 * Turns a posted StatusBarNotification into a NotificationEntry by reading its extras bundle:
 * titles, joined text, the messaging-style sender, an icon, actions and an optional contact id.
 * The companion functions are static and only read the notification. getContactIds and the icon
 * branch of buildNotificationData cast the two instance fields, so they need the Context
 * constructor, which stores a Context in first and a ContactsReader in second.
 * buildNotificationData calls the other members one after another, each behind its own flag, and
 * passes every result to the NotificationEntry constructor.
 */
package app.notifications

import android.app.Person
import android.content.Context
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.ContactsContract
import android.service.notification.StatusBarNotification

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationCompat.MessagingStyle
import androidx.core.app.NotificationCompat.MessagingStyle.Message
import androidx.core.app.Person as PersonCompat

import app.contacts.ContactsReader
import app.model.NotificationEntry
import sender.SenderPerson

/**
 * Holds two references whose roles depend on the constructor used. Among other things it converts a
 * [StatusBarNotification] into [NotificationEntry] data for rendering.
 */
class NotificationHelper {
    /**
     * Cast to Context by getContactIds on API 28 and later, and by the icon lookup in
     * buildNotificationData.
     */
    @JvmField
    var first: Any? = null

    /**
     * Cast to ContactsReader at the start of getContactIds, so any other value makes that call
     * throw ClassCastException.
     */
    @JvmField
    var second: Any? = null

    /**
     * The only constructor that sets both fields to the types the instance methods cast them to.
     */
    constructor(context: Context) {
        first = context
        second = ContactsReader(context)
    }

    /**
     * Stores both values unchecked, so the caller decides whether the later casts succeed.
     */
    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    /**
     * Leaves both fields null, which suits only the companion functions.
     */
    constructor()

    companion object {
        /**
         * Returns the conversation title, falling back to the title and then the big title.
         */
        @JvmStatic
        fun getNotificationTitle(sbn: StatusBarNotification): String? {
            // Each step falls back only when the previous value is null, blank or the literal
            // "null". For example, a blank conversation title and a title of "Alice" give "Alice".
            var title = sbn.notification.extras.getString("android.conversationTitle")
            if (isBlankOrNull(title)) {
                title = sbn.notification.extras.getString("android.title")
            }
            // The big title is returned as found, so the result can still be null or blank.
            return if (isBlankOrNull(title)) sbn.notification.extras.getString("android.title.big") else title
        }

        /**
         * Determines the person sending the notification from its messaging style.
         *
         * @param[sbn] Notification to determine sender of
         * @return[SenderPerson] containing sender details, or null
         */
        @JvmStatic
        fun getSenderPerson(sbn: StatusBarNotification): SenderPerson? {
            // Null when the notification carries no messaging style, so the loop below never runs
            // on a missing style.
            val messagingStyle = MessagingStyle.extractMessagingStyleFromNotification(sbn.notification) ?: return null
            var latestPerson: PersonCompat? = null
            // Walks messages in stored order and stops at the first person that has both a URI and
            // a name.
            @Suppress("UNCHECKED_CAST")
            for (message in messagingStyle.messages as ArrayList<Message>) {
                val person = message.person
                if (person != null) {
                    // If all necessary values are available, return immediately
                    val uri = person.uri
                    // A person with a URI but no name, or a name but no URI, is remembered rather
                    // than returned.
                    if (uri != null) {
                        val name = person.name
                        if (name != null) {
                            return SenderPerson(name.toString(), Uri.parse(uri), person)
                        }
                    }
                    // Overwritten on every non-null person, so it ends as the last such person in
                    // the list, not the first.
                    latestPerson = person
                }
            }

            // If there was no fully-populated person returned, return the latest non-null person
            if (latestPerson != null) {
                // This fallback never carries a URI, so getContactIds skips its lookup path for
                // it. For example, messages from [Ann with no URI, Bob with no URI] give Bob with
                // a null URI.
                return SenderPerson(latestPerson.name?.toString(), null, latestPerson)
            }

            return null
        }

        /**
         * Shorthand to check string = null, blank or "null"
         */
        @JvmStatic
        fun isBlankOrNull(input: String?): Boolean {
            // The literal "null" check catches values that became the text "null" through toString
            // on a null reference.
            return input == null || input.isBlank() || input == "null"
        }
    }


    /**
     * Tries to extract and return all contact ids from a [StatusBarNotification].
     *
     * @param[statusBar] Raw notification information to search for contact names
     * @return A set containing contact ids or null
     */
    fun getContactIds(statusBar: StatusBarNotification): Set<Long>? {
        // Read before the API check because the title fallback below also needs the reader.
        val contactsReader = second as ContactsReader
        if (Build.VERSION.SDK_INT >= 28) {
            val senderPersonUri = getSenderPerson(statusBar)?.uri
            if (senderPersonUri != null) {
                // Content URI that directly references the contact of the sender person
                val contactUri = ContactsContract.Contacts.lookupContact((first as Context).contentResolver, senderPersonUri)
                if (contactUri != null) {
                    // Asks only for the _id column. A null cursor leaves ids null, so the title
                    // fallback runs.
                    val cursor = contactsReader.context.contentResolver.query(contactUri, arrayOf("_id"), null, null, null)
                    val ids: MutableSet<Long>?
                    if (cursor == null) {
                        ids = null
                    } else {
                        ids = LinkedHashSet()
                        // On an empty result the cursor is already after last, giving an empty
                        // set.
                        cursor.moveToFirst()
                        while (!cursor.isAfterLast) {
                            val number = ContactsReader.getLong(cursor, "_id")
                            if (number != null) {
                                ids.add(number.toLong())
                            }
                            cursor.moveToNext()
                        }
                        cursor.close()
                    }
                    // An empty set is not null, so it is returned here and the title fallback is
                    // skipped.
                    if (ids != null) return ids
                }
            }
        }

        // fallback for when contacts couldn't be found using the sender person
        var title = statusBar.notification.extras.getString("android.title")
        // Unlike getNotificationTitle, the conversation title is not consulted here.
        if (isBlankOrNull(title)) {
            title = statusBar.notification.extras.getString("android.title.big")
        }

        if (title != null) {
            // A non-null title always returns a set, possibly empty; null is returned only when
            // both title extras are null.
            var contactIds = contactsReader.findContactIds(title)
            if (contactIds.isEmpty()) {
                // The retry keeps only letters and digits, spaces included in what is removed. For
                // example, "Bob Smith!" becomes "BobSmith".
                contactIds = contactsReader.findContactIds(title.filter { it.isLetterOrDigit() })
            }
            return contactIds
        }
        return null
    }


    /**
     * Builds a [NotificationEntry] object with the specified fields and tries to assign a contact ID to it.
     *
     * @param[sbn] The StatusBarNotification for this notification
     * @param[requireContact] Whether a contact ID should be looked up
     * @param[requestTitle] Whether the title should be populated
     * @param[requestAdditionalTitle] Whether the second title field should be populated
     * @param[requestText] Whether the text should be populated
     * @param[stripParenthesizedSuffix] Whether the second title is cut before its last "("
     * @param[requestSenderPerson] Whether the sender person should be populated
     * @param[requestMessagingStyle] Whether the messaging style should be populated
     * @return A [NotificationEntry] with the requested fields filled from the StatusBarNotification
     */
    fun buildNotificationData(
        sbn: StatusBarNotification,
        requireContact: Boolean = false,
        requestTitle: Boolean = true,
        requestAdditionalTitle: Boolean = false,
        requestText: Boolean = false,
        stripParenthesizedSuffix: Boolean = false,
        requestSenderPerson: Boolean = false,
        requestMessagingStyle: Boolean = false
    ): NotificationEntry {
        // A LinkedHashSet from the URI path keeps cursor order, so this takes the first row
        // returned.
        val contactId: Long? = if (requireContact) getContactIds(sbn)?.firstOrNull() else null

        val title = if (requestTitle) getNotificationTitle(sbn) else null

        val text: String? = if (requestText) {
            // Inbox-style lines are joined with newlines, with none after the last line.
            val textLines = sbn.notification.extras.getCharSequenceArray("android.textLines")
            var combined = ""
            if (textLines != null) {
                for ((index, line) in textLines.withIndex()) {
                    val separator = if (index < textLines.size - 1) "\n" else ""
                    combined = "$combined$line$separator"
                }
            }
            // Message bundles' "text" values are appended after the inbox lines. Entries that are
            // not Bundles, or that have no text, are skipped.
            val messages = sbn.notification.extras.get("android.messages")
            if (messages is Array<*>) {
                for ((index, message) in messages.withIndex()) {
                    if (message is Bundle) {
                        val messageText = message.get("text") as CharSequence?
                        if (messageText != null) {
                            val separator = if (index < messages.size - 1) "\n" else ""
                            combined = "$combined$messageText$separator"
                        }
                    }
                }
            }
            // Kotlin turns a null CharSequence into "null" through toString, which this check then
            // treats as empty, so the next key is tried.
            if (isBlankOrNull(combined)) {
                // The plain text extra is tried only when the lines and messages gave nothing
                // usable.
                combined = sbn.notification.extras.getCharSequence("android.text").toString()
            }
            if (isBlankOrNull(combined)) {
                combined = sbn.notification.extras.getCharSequence("android.summaryText").toString()
            }
            combined
        } else {
            null
        }

        var additionalTitle = if (requestAdditionalTitle) getNotificationTitle(sbn) else null
        if (stripParenthesizedSuffix && additionalTitle != null && additionalTitle.contains(")") &&
            additionalTitle.contains("(")
        ) {
            // Cuts at the last "(" and trims. For example, "Team chat (3 messages)" becomes "Team
            // chat". Both parentheses must be present, but their order is not checked.
            additionalTitle = additionalTitle.substring(0, additionalTitle.lastIndexOf("(")).trim()
        }

        val senderPerson = if (requestSenderPerson) getSenderPerson(sbn)?.person else null

        val messagingStyle = if (requestMessagingStyle) MessagingStyle.extractMessagingStyleFromNotification(sbn.notification) else null

        // Prefer the icon of the first message's sender in non-group conversations
        val icon: Icon? = run iconLookup@{
            // Group conversations skip message parsing and go straight to the notification's own
            // icons.
            if (!sbn.notification.extras.getBoolean("android.isGroupConversation")) {
                val parcelables = sbn.notification.extras.getParcelableArray("android.messages")
                if (parcelables != null) {
                    val context = first as Context
                    val parsedMessages = ArrayList<Message>(parcelables.size)
                    for (parcelable in parcelables) {
                        if (parcelable is Bundle) {
                            val message: Message? = try {
                                // Bundles without both text and time are dropped rather than built
                                // with defaults.
                                if (!parcelable.containsKey("text") || !parcelable.containsKey("time")) {
                                    null
                                } else {
                                    // Sender sources are tried in order: a person bundle, then a
                                    // platform Person on API 28 and later, then a bare sender
                                    // name.
                                    val person: PersonCompat? = if (parcelable.containsKey("person")) {
                                        parcelable.getBundle("person")?.let { PersonCompat.fromBundle(it) }
                                    } else if (parcelable.containsKey("sender_person") && Build.VERSION.SDK_INT >= 28) {
                                        parcelable.getParcelable<Person>("sender_person")?.let {
                                            PersonCompat.fromAndroidPerson(it)
                                        }
                                    } else if (parcelable.containsKey("sender")) {
                                        val senderName = parcelable.getCharSequence("sender")
                                        PersonCompat.Builder().setName(senderName).build()
                                    } else {
                                        null
                                    }
                                    val messageText = parcelable.getCharSequence("text")
                                    // Optional data type, URI and extras are copied onto the built
                                    // message only when their keys exist.
                                    Message(messageText, parcelable.getLong("time"), person).also { built ->
                                        if (parcelable.containsKey("type") && parcelable.containsKey("uri")) {
                                            val type = parcelable.getString("type")
                                            val uri = parcelable.getParcelable<Uri>("uri")
                                            built.setData(type, uri)
                                        }
                                        if (parcelable.containsKey("extras")) {
                                            built.extras.putAll(parcelable.getBundle("extras"))
                                        }
                                    }
                                }
                            } catch (e: ClassCastException) {
                                null
                            }
                            if (message != null) {
                                parsedMessages.add(message)
                            }
                        }
                    }
                    // Only the first parsed message's sender is consulted. If it has no icon,
                    // later messages are not tried.
                    val personIcon = parsedMessages.firstOrNull()?.person?.icon
                    if (personIcon != null) {
                        return@iconLookup personIcon.toIcon(context)
                    }
                }
            }
            // Reached for group conversations, for missing messages, or when no sender icon is
            // found. Either icon may be null.
            sbn.notification.getLargeIcon() ?: sbn.notification.getSmallIcon()
        }

        val color = sbn.notification.color

        var packageName: String? = null
        // A package name stored in the extras takes priority over the posting package when it is
        // non-null.
        if (sbn.notification.extras.containsKey("com.example.relay.ORIGINAL_PACKAGE_NAME")) {
            packageName = sbn.notification.extras.getString("com.example.relay.ORIGINAL_PACKAGE_NAME")
        }
        if (packageName == null) {
            packageName = sbn.packageName
        }

        val whenTimestamp = sbn.notification.`when`
        val key = sbn.key
        val contentIntent = sbn.notification.contentIntent

        // Each platform action is converted by index. A NullPointerException during conversion
        // turns the whole list into null rather than a partial list.
        val actionList = try {
            val collected = ArrayList<Any?>()
            val notification = sbn.notification
            if (notification != null) {
                val actions = notification.actions
                if (actions != null) {
                    for (index in actions.indices) {
                        collected.add(NotificationCompat.getAction(sbn.notification, index))
                    }
                }
            }
            collected
        } catch (exception: NullPointerException) {
            null
        }

        // Arguments are positional, so this order must match the NotificationEntry constructor.
        return NotificationEntry(
            packageName,
            whenTimestamp,
            key,
            title,
            contactId,
            additionalTitle,
            text,
            contentIntent,
            actionList,
            icon,
            color,
            senderPerson,
            messagingStyle
        )
    }

}
