package app.notifications

import android.app.Person
import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.provider.ContactsContract
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.autofill.AutofillId
import android.view.contentcapture.ContentCaptureSession

import com.bumptech.glide.manager.v_2
import com.google.android.gms.internal.ads.BD
import com.google.android.gms.internal.ads.oc
import com.google.android.gms.internal.ads.qD
import com.google.android.gms.internal.play_billing.C0_2
import com.google.android.gms.internal.play_billing.H0_2
import com.google.android.gms.internal.play_billing.v0_2
import com.google.android.gms.internal.play_billing.y0_2

import java.io.File
import java.io.IOException

import actions.ActionHelper
import app.contacts.ContactsReader
import billing.BillingEventLogger
import binding.SettingsBinding
import bitmap.BitmapPool
import cache.DigestHolder
import cache.WriteLock
import callbacks.RequestCallback
import capture.ContentCaptureHelper
import comparators.SortComparator
import compat.Message
import compat.MessagingStyle
import compat.PersonCompat
import dispatch.ErrorTask
import engine.Resource
import failure.FailureHandler
import functions.Action
import functions.Consumer
import handlers.ResultHandler
import icons.IconHelper
import listeners.ResultListener
import load.Key
import load.Options
import load.ResourceEncoder
import locks.LockPool
import model.Notifi
import modifier.ModifierNode
import network.Call
import node.DelegatingNode
import node.NodeSet
import node.NodeUtils
import node.PositionAwareNode
import pointer.PointerChange
import pointer.PointerIds
import pools.FactoryPools
import resource.BitmapResource
import response.Response
import responses.ResponseListener
import runnables.HideBarRunnable
import sender.PersonConverter
import sender.SenderPerson
import tagging.TaggingBridge
import util.HexChars
import util.LruCache
import util.Preconditions
import vector.MutableVector
import viewcompat.ViewCompatHelper

/**
 * Holds two references whose roles depend on the constructor used. Among other things it converts a
 * [StatusBarNotification] into [Notifi] data for rendering.
 */
class NotificationHelper : RequestCallback, ResponseListener, ResourceEncoder<Any> {
    @JvmField
    var first: Any? = null

    @JvmField
    var second: Any? = null

    constructor(kind: Int) {
        when (kind) {
            10 -> {
                first = LruCache<Key, String>(1000L, 0)
                second = FactoryPools.threadSafe(10, com.bumptech.glide.manager.a_2(21))
            }
            13 -> {
                first = v_2(13)
                second = v_2(13)
            }
            14 -> {
                first = MutableVector(arrayOfNulls<androidx.compose.ui.node.a_2>(16))
            }
            else -> {
                first = HashMap<String, WriteLock>()
                second = LockPool(1)
            }
        }
    }

    constructor(context: Context) {
        first = context
        second = ContactsReader(context)
    }

    constructor(first: Any?, second: Any?) {
        this.first = first
        this.second = second
    }

    constructor()

    companion object {

        /**
         * Notifies position-aware modifier nodes (kind 0x100) of an idle, placed node, clears its flag and
         * repeats this for all children.
         */
        @JvmStatic
        fun refreshNodeTree(node: androidx.compose.ui.node.a_2) {
            val layoutDelegate = node.K
            // Only a node whose layout state is 5, with no pending measure or layout, and that
            // passes C() and is not Q, notifies its position-aware modifiers. All other nodes skip
            // that step but still have P cleared and their children visited.
            if (layoutDelegate.layoutState == 5 && !layoutDelegate.measurePending && !layoutDelegate.layoutPending &&
                !node.Q && node.C()
            ) {
                val head = node.J.head as ModifierNode
                // The aggregate child kind set tells whether any node from the head onward has
                // kind 0x100, so the whole chain can be skipped when none does.
                if ((head.aggregateChildKindSet and 0x100) != 0) {
                    var modifierNode: ModifierNode? = head
                    while (modifierNode != null) {
                        if ((modifierNode.kindSet and 0x100) != 0) {
                            var current: ModifierNode? = modifierNode
                            var stack: MutableVector<ModifierNode?>? = null
                            while (current != null) {
                                if (current is PositionAwareNode) {
                                    current.onPositioned(NodeUtils.requireCoordinator(current, 256))
                                } else if ((current.kindSet and 0x100) != 0 && current is DelegatingNode) {
                                    var delegate: ModifierNode? = current.delegate
                                    var matchCount = 0
                                    while (delegate != null) {
                                        if ((delegate.kindSet and 0x100) != 0) {
                                            matchCount += 1
                                            // The first matching delegate is visited next without
                                            // using the stack. From the second match on, the
                                            // pending node and every later match go onto the
                                            // stack, which is allocated lazily so the common
                                            // single-delegate case never allocates.
                                            if (matchCount == 1) {
                                                current = delegate
                                            } else {
                                                if (stack == null) stack = MutableVector(arrayOfNulls<ModifierNode>(16))
                                                if (current != null) {
                                                    stack.add(current)
                                                    current = null
                                                }
                                                stack.add(delegate)
                                            }
                                        }
                                        delegate = delegate.child
                                    }
                                    // A single matching delegate is visited directly
                                    if (matchCount == 1) continue
                                }
                                current = NodeUtils.pop(stack)
                            }
                        }
                        // The walk stops once no later node in the chain carries kind 0x100.
                        if ((modifierNode.aggregateChildKindSet and 0x100) == 0) break
                        modifierNode = modifierNode.child
                    }
                }
            }
            // P is cleared on every node, whether or not it qualified above, and this recursion
            // visits the whole subtree depth first.
            node.P = false
            val children = node.t()
            val size = children.size
            if (size > 0) {
                val content = children.content
                var i = 0
                // A do-while is used because the guard already ensures size is at least 1.
                do {
                    refreshNodeTree(content[i] as androidx.compose.ui.node.a_2)
                } while (++i < size)
            }
        }

        /**
         * Returns the conversation title, falling back to the title and then the big title.
         */
        @JvmStatic
        fun getNotificationTitle(sbn: StatusBarNotification): String? {
            // Each fallback runs only when the previous value is null, blank or the literal
            // "null".
            var title = sbn.notification.extras.getString("android.conversationTitle")
            if (isBlankOrNull(title)) {
                title = sbn.notification.extras.getString("android.title")
            }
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
            val messagingStyle = MessagingStyle.fromNotification(sbn.notification) ?: return null
            var latestPerson: PersonCompat? = null
            @Suppress("UNCHECKED_CAST")
            for (message in messagingStyle.messages as ArrayList<Message>) {
                val person = message.person
                if (person != null) {
                    // If all necessary values are available, return immediately
                    val uri = person.uri
                    // A person counts as complete only with both a uri and a name. The first
                    // complete person in message order is returned at once; otherwise the last
                    // non-null person is used, and in that case no uri is set.
                    if (uri != null) {
                        val name = person.name
                        if (name != null) {
                            return SenderPerson(name as String, Uri.parse(uri), person)
                        }
                    }
                    latestPerson = person
                }
            }

            // If there was no fully-populated person returned, return the latest non-null person
            if (latestPerson != null) {
                return SenderPerson(latestPerson.name as String?, null, latestPerson)
            }

            return null
        }

        /**
         * Shorthand to check string = null, blank or "null"
         */
        @JvmStatic
        fun isBlankOrNull(input: String?): Boolean {
            // The literal string "null" is treated as missing because some notifications carry
            // that text in place of a value.
            return input == null || input.isBlank() || input == "null"
        }
    }

    override fun onError(e: Exception) {
        e.printStackTrace()
        (second as FailureHandler?)?.handleFailure()
    }

    override fun onResult(result: String?) {
        // This is a substring test, so any result containing "true", such as "untrue", also
        // triggers the handler.
        if (result != null && result.contains("true")) {
            (first as ResultHandler).handle()
        }
    }

    fun scheduleNode(node: androidx.compose.ui.node.a_2, toFirstSet: Boolean) {
        val firstSet = first as v_2
        if (toFirstSet) {
            // With toFirstSet false, the node goes into the second set only when g reports false
            // for the first set.
            firstSet.c(node)
        } else if (!firstSet.g(node)) {
            (second as v_2).c(node)
        }
    }

    /**
     * Digests the key and returns the digest as a hex string.
     */
    fun computeDigestString(key: Key): String {
        val pool = second as SettingsBinding
        // The holder is taken from the pool and handed back in the finally block, so it is
        // returned even if updating the digest throws.
        val holder = pool.acquire() as DigestHolder
        return try {
            key.updateDigest(holder.messageDigest)
            val digest = holder.messageDigest.digest()
            val buffer = HexChars.buffer
            // The hex buffer is shared through HexChars, so writing into it and building the
            // string both stay inside one synchronized block. Each byte becomes two characters;
            // for example 0xAB gives digits[10] then digits[11].
            synchronized(buffer) {
                for (i in digest.indices) {
                    val value = digest[i].toInt()
                    val index = i * 2
                    val digits = HexChars.digits
                    // Masking with 0xff first turns the sign-extended byte into 0..255, so the
                    // shift yields the high nibble 0..15 rather than a negative index.
                    buffer[index] = digits[(value and 0xff) ushr 4]
                    buffer[index + 1] = digits[value and 0xf]
                }
                String(buffer)
            }
        } finally {
            pool.release(holder)
        }
    }

    /**
     * Returns the cached digest string for the key, computing and caching it if needed.
     */
    fun getSafeKey(key: Key): String {
        @Suppress("UNCHECKED_CAST")
        val cache = first as LruCache<Key, String>
        // The cache lookup and the store are locked separately, so the digest is computed without
        // holding the cache monitor. Two threads missing on the same key may both compute it, and
        // the later put simply stores an equal string.
        var safeKey: String? = synchronized(cache) {
            cache.get(key) as String?
        }
        if (safeKey == null) {
            safeKey = computeDigestString(key)
        }
        // This put also runs on a cache hit, storing the same value again.
        synchronized(cache) {
            cache.put(key, safeKey)
        }
        return safeKey
    }

    /**
     * Tries to extract and return all contact ids from a [StatusBarNotification].
     *
     * @param[statusBar] Raw notification information to search for contact names
     * @return A set containing contact ids or null
     */
    fun getContactIds(statusBar: StatusBarNotification): Set<Long>? {
        val contactsReader = second as ContactsReader
        // The lookup through the sender person depends on person URIs in the messaging style, so
        // it is tried only on API 28 and later. It falls through to the name match when any step
        // yields null.
        if (Build.VERSION.SDK_INT >= 28) {
            val senderPersonUri = getSenderPerson(statusBar)?.uri
            if (senderPersonUri != null) {
                // Content URI that directly references the contact of the sender person
                val contactUri = ContactsContract.Contacts.lookupContact((first as Context).contentResolver, senderPersonUri)
                if (contactUri != null) {
                    val cursor = contactsReader.context.contentResolver.query(contactUri, arrayOf("_id"), null, null, null)
                    val ids: MutableSet<Long>?
                    if (cursor == null) {
                        ids = null
                    } else {
                        ids = LinkedHashSet()
                        // moveToFirst is not checked; on an empty cursor isAfterLast is already
                        // true, so the loop does not run and an empty set is returned.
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
                    // An empty id set still returns here. The title fallback runs only when there
                    // is no uri, no contact, or no cursor.
                    if (ids != null) return ids
                }
            }
        }

        // fallback for when contacts couldn't be found using the sender person
        var title = statusBar.notification.extras.getString("android.title")
        if (isBlankOrNull(title)) {
            title = statusBar.notification.extras.getString("android.title.big")
        }

        if (title != null) {
            var contactIds = contactsReader.getContactIdByName(title)
            // When the exact title matches no contact, a second try uses only its letters and
            // digits, so "Anna 🙂" is looked up as "Anna".
            if (contactIds.isEmpty()) {
                contactIds = contactsReader.getContactIdByName(title.filter { it.isLetterOrDigit() })
            }
            return contactIds
        }
        return null
    }

    /**
     * Whether either of the two node sets has entries
     */
    fun hasEntries(): Boolean {
        // True when at least one of the two sets is non-empty.
        return !(((second as v_2).r as NodeSet).isEmpty() && ((first as v_2).r as NodeSet).isEmpty())
    }

    /**
     * Get the flag of the first change with the given id
     *
     * @param[id] Id to check for
     * @return Value if found, false otherwise
     */
    fun getFlagForId(id: Long): Boolean {
        val changes = (second as qD).p as List<*>
        val size = changes.size
        var found: Any? = null
        var i = 0
        while (i < size) {
            val change = changes[i]
            // Only the first change whose id matches is used; when no id matches the result is
            // false.
            if (PointerIds.areEqual((change as PointerChange).id, id)) {
                found = change
                break
            }
            i++
        }
        val change = found as PointerChange?
        return change?.pressed ?: false
    }

    override fun encode(data: Any, file: File, options: Options): Boolean {
        val resource = data as Resource<*>
        val bitmapResource = BitmapResource((resource.get() as BitmapDrawable).bitmap, first as BitmapPool)
        @Suppress("UNCHECKED_CAST")
        return (second as ResourceEncoder<Any>).encode(bitmapResource, file, options)
    }

    /**
     * Builds an autofill id for a virtual child of the view's autofill id (API 29+).
     *
     * @param[virtualId] Virtual id of the child
     */
    fun getAutofillId(virtualId: Long): AutofillId? {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val session = first as ContentCaptureSession
            // The view must already have an autofill id here, otherwise the !! assertion throws.
            val holder = ViewCompatHelper.getAutofillId(second as View)!!
            ContentCaptureHelper.newAutofillId(session, holder.value as AutofillId, virtualId)
        } else {
            null
        }
    }

    override fun onFinished() {
        (first as Action?)?.invoke()
    }

    /**
     * Handler for when a request fails
     *
     * @param call Call that failed
     * @param e    Failure information
     */
    fun onRequestFailed(call: Call, e: IOException) {
        (first as RequestCallback?)?.onError(e)
    }

    fun reportTagError(error: String?) {
        oc.g("Failed to generate query info for the tagging library, error: $error")
        // Backslashes are escaped before quotes, so the backslashes added for quotes are not
        // doubled again. With that, the error text cannot end the single-quoted JavaScript string.
        // A null error is formatted as the text "null".
        val escapedError = error?.replace("\\", "\\\\")?.replace("'", "\\'")
        String.format(
            "window.postMessage({'paw_id': '%1\$s', 'error': '%2\$s'}, '*');",
            first as String?,
            escapedError
        ).also { script -> (second as TaggingBridge).webView.evaluateJavascript(script, null) }
    }

    override fun getSize(options: Options): Int {
        @Suppress("UNCHECKED_CAST")
        return (second as ResourceEncoder<Any>).getSize(options)
    }

    override fun onResourceReady(resource: Any?) {
        (second as Consumer?)?.accept(resource)
    }

    /**
     * Posts the response body, if any, to the callback on the handler
     */
    fun notifyListener(call: Call, response: Response) {
        val body = response.body
        if (body != null) {
            val runnable = HideBarRunnable(first as RequestCallback, 9, body)
            (second as Handler).post(runnable)
        }
    }

    /**
     * Posts the result to the listener, success or failure.
     *
     * @param callResult Information about the result
     */
    fun postResult(callResult: CallResult) {
        val code = callResult.code
        val handler = second as Handler
        val listener = first as ResultListener
        // Code 0 posts the data to the listener; every other code posts an error task carrying
        // that code.
        if (code == 0) {
            handler.post(BD(listener, 8, callResult.data))
        } else {
            handler.post(ErrorTask(listener, code, 8))
        }
    }

    /**
     * Builds a [Notifi] object with the specified fields and tries to assign a contact ID to it.
     *
     * @param[sbn] The StatusBarNotification for this notification
     * @param[requireContact] Whether a contact ID should be looked up
     * @param[requestTitle] Whether the title should be populated
     * @param[requestAdditionalTitle] Whether the second title field should be populated
     * @param[requestText] Whether the text should be populated
     * @param[stripParenthesizedSuffix] Whether the second title is cut before its last "("
     * @param[requestSenderPerson] Whether the sender person should be populated
     * @param[requestMessagingStyle] Whether the messaging style should be populated
     * @return A [Notifi] with the requested fields filled from the StatusBarNotification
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
    ): Notifi {
        val contactId: Long? = if (requireContact) getContactIds(sbn)?.firstOrNull() else null

        val title = if (requestTitle) getNotificationTitle(sbn) else null

        val text: String? = if (requestText) {
            val textLines = sbn.notification.extras.getCharSequenceArray("android.textLines")
            var combined = ""
            if (textLines != null) {
                for ((index, line) in textLines.withIndex()) {
                    // Lines are joined by newlines with no trailing newline. Message texts are
                    // then appended directly, so the last text line and the first message are not
                    // separated.
                    val separator = if (index < textLines.size - 1) "\n" else ""
                    combined = "$combined$line$separator"
                }
            }
            val messages = sbn.notification.extras.get("android.messages")
            if (messages is Array<*>) {
                for ((index, message) in messages.withIndex()) {
                    if (message is Bundle) {
                        val messageText = message.get("text") as CharSequence?
                        if (messageText != null) {
                            // The separator depends on the array index, not on how many texts were
                            // actually appended. A skipped last entry therefore leaves a trailing
                            // newline.
                            val separator = if (index < messages.size - 1) "\n" else ""
                            combined = "$combined$messageText$separator"
                        }
                    }
                }
            }
            if (isBlankOrNull(combined)) {
                // The text from getCharSequence is passed through toString, so a missing value
                // becomes "null". The blank check that follows then moves on to the summary text.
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
        // Both parentheses must be present before cutting. For example "Team chat (3)" becomes
        // "Team chat", with the cut made at the last "(".
        if (stripParenthesizedSuffix && additionalTitle != null && additionalTitle.contains(")") &&
            additionalTitle.contains("(")
        ) {
            additionalTitle = additionalTitle.substring(0, additionalTitle.lastIndexOf("(")).trim()
        }

        val senderPerson = if (requestSenderPerson) getSenderPerson(sbn)?.person else null

        val messagingStyle = if (requestMessagingStyle) MessagingStyle.fromNotification(sbn.notification) else null

        // Prefer the icon of the first message's sender in non-group conversations
        val icon: Icon? = run iconLookup@{
            // Message senders are parsed only for non-group conversations; group conversations,
            // and messages without an icon, fall back to the large icon and then the small icon.
            if (!sbn.notification.extras.getBoolean("android.isGroupConversation")) {
                val parcelables = sbn.notification.extras.getParcelableArray("android.messages")
                if (parcelables != null) {
                    val context = first as Context
                    val parsedMessages = ArrayList<Message>(parcelables.size)
                    for (parcelable in parcelables) {
                        if (parcelable is Bundle) {
                            val message: Message? = try {
                                // Entries without both "text" and "time" are dropped, and entries
                                // with wrongly typed values are dropped through the
                                // ClassCastException handler, so one bad bundle does not stop the
                                // parsing.
                                if (!parcelable.containsKey("text") || !parcelable.containsKey("time")) {
                                    null
                                } else {
                                    // The sender is taken in priority order: a "person" bundle,
                                    // then a platform Person on API 28 and later, then a bare
                                    // "sender" name.
                                    val person: PersonCompat? = if (parcelable.containsKey("person")) {
                                        parcelable.getBundle("person")?.let { PersonCompat.fromBundle(it) }
                                    } else if (parcelable.containsKey("sender_person") && Build.VERSION.SDK_INT >= 28) {
                                        parcelable.getParcelable<Person>("sender_person")?.let {
                                            PersonConverter.fromPerson(it, context)
                                        }
                                    } else if (parcelable.containsKey("sender")) {
                                        val senderName = parcelable.getCharSequence("sender")
                                        PersonCompat().also {
                                            it.name = senderName
                                            it.icon = null
                                            it.uri = null
                                            it.key = null
                                            it.isBot = false
                                            it.isImportant = false
                                        }
                                    } else {
                                        null
                                    }
                                    val messageText = parcelable.getCharSequence("text")
                                    Message(messageText, parcelable.getLong("time"), person).also { built ->
                                        if (parcelable.containsKey("type") && parcelable.containsKey("uri")) {
                                            val type = parcelable.getString("type")
                                            val uri = parcelable.getParcelable<Uri>("uri")
                                            built.dataMimeType = type
                                            built.dataUri = uri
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
                    val personIcon = parsedMessages.firstOrNull()?.person?.icon
                    if (personIcon != null) {
                        return@iconLookup IconHelper.toIcon(personIcon, context)
                    }
                }
            }
            sbn.notification.getLargeIcon() ?: sbn.notification.getSmallIcon()
        }

        val color = sbn.notification.color

        var packageName: String? = null
        // A package name stored in the extras takes priority over the posting package, so relayed
        // notifications keep their source app.
        if (sbn.notification.extras.containsKey("com.example.relay.ORIGINAL_PACKAGE_NAME")) {
            packageName = sbn.notification.extras.getString("com.example.relay.ORIGINAL_PACKAGE_NAME")
        }
        if (packageName == null) {
            packageName = sbn.packageName
        }

        val whenTimestamp = sbn.notification.`when`
        val key = sbn.key
        val contentIntent = sbn.notification.contentIntent

        // A NullPointerException while collecting actions yields a null list rather than failing
        // the whole build.
        val actionList = try {
            val collected = ArrayList<Any?>()
            val notification = sbn.notification
            if (notification != null) {
                val actions = notification.actions
                if (actions != null) {
                    for (index in actions.indices) {
                        collected.add(ActionHelper.getAction(index, sbn.notification))
                    }
                }
            }
            collected.sortedWith(SortComparator(9))
        } catch (exception: NullPointerException) {
            null
        }

        return Notifi(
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

    /**
     * Releases a lock for a key.
     *
     * @param key Key of the lock to release
     */
    fun releaseLock(key: String) {
        // Only the map lookup, the counter update and the pool return run under the monitor on
        // this object. The unlock of the write lock happens after the monitor is released, so a
        // thread waiting for the same key can proceed without contending for the monitor.
        val lock: WriteLock = synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            val locks = first as HashMap<String, WriteLock>
            val found = locks[key]
            Preconditions.checkNotNull(found, "Argument must not be null")
            val held = found as WriteLock

            // Check that lock is being held
            val interestedThreads = held.interestedThreads
            // A count below one means release was called more often than the lock was taken for
            // this key; failing here keeps the counter from going negative.
            if (interestedThreads < 1) {
                throw IllegalStateException(
                    "Cannot release a lock that is not held, safeKey: $key, interestedThreads: " + held.interestedThreads
                )
            }

            // If nobody else is waiting on this lock, remove it and return it to the pool
            held.interestedThreads = interestedThreads - 1
            // At zero no thread is interested any more, so the entry leaves the map and the lock
            // object goes back to the pool for reuse under another key.
            if (held.interestedThreads == 0) {
                val removed = locks.remove(key) as WriteLock
                // The removed entry must be the same object that was just decremented; anything
                // else means the map was changed for this key while the count was still positive.
                if (removed != held) {
                    throw IllegalStateException(
                        "Removed the wrong lock, expected to remove: $held, but actually removed: $removed, safeKey: $key"
                    )
                }
                (second as LockPool).offer(removed)
            }
            held
        }
        // Unlock to let other threads complete
        lock.lock.unlock()
    }

    fun logEvent(event: v0_2) {
        try {
            val eventBuilder = H0_2.m()
            // The performance type is added only when it is set. c() is called before each setter
            // on the builder's message.
            val performanceType = first as C0_2?
            if (performanceType != null) {
                eventBuilder.c()
                H0_2.o(eventBuilder.p as H0_2, performanceType)
            }
            eventBuilder.c()
            H0_2.p(eventBuilder.p as H0_2, event)
            (second as BillingEventLogger).log(eventBuilder.a() as H0_2)
        } catch (th: Throwable) {
            com.google.android.gms.internal.play_billing.n_2.e("BillingLogger", "Unable to log.")
        }
    }

    fun logResult(event: y0_2) {
        try {
            val eventBuilder = H0_2.m()
            val performanceType = first as C0_2?
            if (performanceType != null) {
                eventBuilder.c()
                H0_2.o(eventBuilder.p as H0_2, performanceType)
            }
            eventBuilder.c()
            H0_2.l(eventBuilder.p as H0_2, event)
            (second as BillingEventLogger).log(eventBuilder.a() as H0_2)
        } catch (th: Throwable) {
            com.google.android.gms.internal.play_billing.n_2.e("BillingLogger", "Unable to log.")
        }
    }
}
