package io.valmevel.dmme.views

import android.Manifest
import android.app.Notification
import android.app.PendingIntent
import android.content.Intent
import android.os.Process
import android.provider.ContactsContract
import android.service.notification.StatusBarNotification
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.recyclerview.widget.ItemTouchHelper
import app.intent.ContactViewAction
import app.intent.PhoneOrSmsAction
import app.model.AppEntry
import app.model.NotificationEntry
import app.notifications.NotificationHelper
import contacts.ContactViewHolder
import io.valmevel.dmme.R
import io.valmevel.dmme.activities.Test
import io.valmevel.dmme.installApps
import notification.NotificationViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test as Case
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import swipe.SwipeToDismissCallback

@RunWith(RobolectricTestRunner::class)
class ContactRowTest {
    /**
     * Test is the app's activity, which is why org.junit.Test is imported as Case.
     */
    private val activity = Robolectric.buildActivity(Test::class.java).setup().get()
    private val whatsapp = AppEntry("com.whatsapp", 0, "vnd.com.whatsapp.profile", null)
    private val telegram = AppEntry("org.telegram.messenger", 0, "vnd.org.telegram.messenger.android.profile", null)

    private fun row(): ContactViewHolder {
        val parent = FrameLayout(activity)
        // The row is attached to a window's content, so clicks and layout work as they would in
        // the app.
        activity.setContentView(parent)
        val view = activity.layoutInflater.inflate(R.layout.contact_row_standard, parent, false)
        parent.addView(view)
        return ContactViewHolder(view)
    }

    private fun layOut(view: View) {
        // Width is fixed and height is at most 4000, so the row takes its own height. The nested
        // list creates view holders only after layout.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
    }

    @Case
    fun aRowShowsTheContactsAppsAndTheirActionsStartTheirIntents() {
        installApps("com.whatsapp", "org.telegram.messenger")
        val holder = row()
        holder.socialsView.itemCount = 2
        holder.socialsView.bindEntry(whatsapp, null)
        // Each entry is bound together with the one before it; the first gets null.
        holder.socialsView.bindEntry(telegram, whatsapp)
        assertEquals(2, holder.socialsView.childCount)

        val launch = holder.oneTimeLaunchView
        val call = launch.getAppIcon(AppEntry("com.whatsapp", 2, null, null))
        val video = launch.getAppIcon(AppEntry("com.whatsapp", 3, null, null))
        assertEquals(R.drawable.ic_call, shadowOf(call).createdFromResId)
        assertEquals(R.drawable.ic_videocam, shadowOf(video).createdFromResId)

        ContactViewAction("com.whatsapp", false, false, false, 0).perform(activity, 42L, null)
        val chat = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        // The chat intent points at the Data row: the Data content URI with the id 42 appended.
        assertEquals("${ContactsContract.Data.CONTENT_URI}/42", chat.data.toString())
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.profile", chat.type)
        assertEquals("com.whatsapp", chat.`package`)

        ContactViewAction("com.whatsapp", false, true, false, 0).perform(activity, 43L, null)
        assertEquals(listOf(Manifest.permission.CALL_PHONE), shadowOf(activity).lastRequestedPermission.requestedPermissions.toList())
        assertEquals("a call waits for the phone permission", null, shadowOf(activity).nextStartedActivity.type)
        // Granted on the application, and only after the first call was refused, so both paths are
        // checked.
        shadowOf(activity.application).grantPermissions(Manifest.permission.CALL_PHONE)
        ContactViewAction("com.whatsapp", false, true, false, 0).perform(activity, 43L, null)
        assertEquals("vnd.android.cursor.item/vnd.com.whatsapp.voip.call", shadowOf(activity).nextStartedActivity.type)

        PhoneOrSmsAction(0).perform(activity, null, "+4912345")
        assertEquals("tel:+4912345", shadowOf(activity).nextStartedActivity.data.toString())
        PhoneOrSmsAction(1).perform(activity, null, "+4912345")
        assertEquals("smsto:+4912345", shadowOf(activity).nextStartedActivity.data.toString())
        // With no number, nothing can be dialled or texted, and a toast shows instead.
        PhoneOrSmsAction(1).perform(activity, null, null)
        assertEquals(activity.getString(R.string.no_phone_number), ShadowToast.getTextOfLatestToast())
    }

    private fun message(id: Int, text: String, `when`: Long): NotificationEntry {
        // Mutable because the reply text is added to the intent when it is sent; immutable ones
        // ignore that fill-in. The request code id keeps each message's intent apart.
        val reply = PendingIntent.getBroadcast(activity, id, Intent("reply.$id"), PendingIntent.FLAG_MUTABLE)
        val action = NotificationCompat.Action.Builder(0, "Reply", reply)
            .addRemoteInput(RemoteInput.Builder("text").setLabel("Message").build()).build()
        val notification = NotificationCompat.Builder(activity, "chats").setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle("Contact One").setContentText(text).setWhen(`when`).addAction(action).build()
        val sbn = StatusBarNotification("com.whatsapp", "com.whatsapp", id, null, 0, 0, notification, Process.myUserHandle(), null, 0L)
        return NotificationHelper(activity).buildNotificationData(sbn, false, true, false, true, false, false, false)
    }

    @Case
    fun aRowListsItsMessagesRepliesThroughTheirActionAndDismissesThem() {
        val holder = row()
        val messages = holder.notificationsView
        messages.setNotifications(arrayListOf(message(1, "First", 1000L), message(2, "Second", 2000L)))
        layOut(holder.itemView)
        // Newest first: the "when" of 2000 sorts before 1000.
        assertEquals(listOf("Second", "First"), messages.notificationAdapter.items.map { it.text })

        // Position 0 is "Second", so its reply must go out as "reply.2".
        val newest = messages.findViewHolderForAdapterPosition(0) as NotificationViewHolder
        newest.replyContainer.getChildAt(0).performClick()
        assertEquals(View.VISIBLE, newest.replyInput.visibility)
        newest.replyInput.editText!!.setText("On my way")
        // The end icon of the input layout sends the reply and hides the input again.
        newest.replyInput.requireViewById<View>(com.google.android.material.R.id.text_input_end_icon).performClick()
        val sent = shadowOf(activity.application).broadcastIntents.last()
        assertEquals("reply.2", sent.action)
        assertEquals("On my way", RemoteInput.getResultsFromIntent(sent)!!.getCharSequence("text").toString())
        assertEquals(View.GONE, newest.replyInput.visibility)

        // The callback is called directly, with no swipe gesture; a swipe to START removes the
        // message.
        SwipeToDismissCallback(messages.notificationAdapter, false).onSwiped(newest, ItemTouchHelper.START)
        assertEquals(listOf("First"), messages.notificationAdapter.items.map { it.text })

        val tapped = ArrayList<String?>()
        messages.setNotificationClickListener { tapped += it.text }
        // Laid out again because the removal changed the list, and position 0 needs a new view
        // holder.
        layOut(holder.itemView)
        (messages.findViewHolderForAdapterPosition(0) as NotificationViewHolder).cardView.performClick()
        assertEquals(listOf("First"), tapped)
        // Tapping a message also removes it from the list.
        assertEquals(0, messages.notificationAdapter.itemCount)
    }
}
