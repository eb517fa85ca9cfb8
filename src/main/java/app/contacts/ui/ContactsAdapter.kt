/*
 * Feeds a RecyclerView from a ContactsList built over the given contacts and settings, with one
 * separator row after the pinned entries and contact rows everywhere else. onCreateViewHolder
 * picks the separator layout or one of three contact row layouts. onBindViewHolder first clears
 * every reused part of a contact row, then sets avatar, social-app icons, the latest notification
 * and the name, and wires clicks to the optional actions listener. The row equal to
 * contactsData.current also shows its notification list and the category buttons that
 * showAppOptions builds with popups. moveContact shifts a contact between the pinned and other
 * lists after its pin state has changed, then announces the move.
 */
package app.contacts.ui

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.appcompat.widget.ListPopupWindow
import androidx.core.content.ContextCompat
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import app.contacts.ContactsList
import com.google.android.material.button.MaterialButton

import io.valmevel.dmme.R
import app.navigation.RootActivityHelper
import contacts.ContactPhotoLoader
import io.valmevel.dmme.views.SocialsView

import chars.LabelChars
import contacts.AppContact
import model.Contact
import app.click.ContactClickListener
import app.util.PackageUtils
import launchoptions.AppOption
import app.ui2.SocialItemAdapter
import app.ui2.SocialEntry
import listeners.OnContactAppOptionClickListener
import logging.Logger
import records.GroupRecord
import records.NonContactRecord
import app.model.NotificationEntry
import app.model.ContactRecord
import app.model.AppEntry
import stores.NotificationStore
import app.prefs.AppSettings
import app.prefs.SettingsHolder
import app.billing.StoreRegistry
import app.contacts.ContactSorter
import memory.InMemoryStorage
import app.ui3.TooltipHelper
import contacts.ContactViewHolder
import viewholders.SeparatorViewHolder

import kotlin.math.roundToInt

class ContactsAdapter(
    private val context: Context,
    private val contacts: ArrayList<Contact>,
    private val onContactAppOptionClickListener: OnContactAppOptionClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Optional receiver of row clicks. Each bind copies the current value into that row's
     * handlers, so rows bound while it is null ignore clicks until they are bound again.
     */
    var actions: ContactClickListener? = null

    private val prefs = SettingsHolder.getInstance(context)
    private val groupNotifications = StoreRegistry.groupStore()
    /**
     * Apps order read once at construction; the !! throws a NullPointerException if settings hold
     * none. Social rows use this field, while the selected row rereads settings during bind.
     */
    private var order = prefs.getAppsOrder()!!
    /**
     * Non-contact notifications live in their own in-memory store, apart from groupNotifications
     * and notifManager; bind and hasContactInfo consult all three.
     */
    private val nonContactNotifications = NotificationStore(InMemoryStorage("groups_notifications"))

    @JvmField
    val contactsData = ContactsList(contacts, prefs)
    private val notifManager = NotificationStore(InMemoryStorage("notifications"))

    init {
        // Rows must exist before the first getItemCount or getItemId call, since both read
        // contactsData.rows().
        contactsData.rebuild()
    }

    // The names the contacts screen and its update receiver use for the list and its apps order.
    val items get() = contactsData.all
    val store get() = this
    /**
     * Setting this only swaps the field that social rows read; nothing is saved to settings and no
     * row is redrawn until update or refreshItem is called.
     */
    var storedItems: ArrayList<AppEntry>
        get() = order
        set(value) {
            order = value
        }

    /**
     * Reads settings afresh and may return null, unlike storedItems, which returns the field.
     */
    fun loadItems(): ArrayList<AppEntry>? = prefs.getAppsOrder()

    fun update() = notifyDataSetChanged()

    fun refreshItem(position: Int) = notifyItemChanged(position)

    /**
     * Holders bound at positions 0 to 4, keyed by position.
     */
    private val viewHolders = HashMap<Int, RecyclerView.ViewHolder>()

    /**
     * The separator position is counted within rows(), so rows() also needs an entry at index
     * pinned.size; getItemId asks that entry for its id like any other row.
     */
    override fun getItemCount() = contactsData.rows().size

    override fun getItemId(position: Int) = contactsData.rows()[position].id()

    override fun getItemViewType(position: Int): Int {
        // The separator sits at the index equal to the size of the list held in contactsData.pinned, so
        // it follows the last entry of that list; when contactsData.filtering is set no position maps to
        // view type 0.
        return if (position == (contactsData.pinned as ArrayList<*>).size && !contactsData.filtering)
            // Type 0 is the separator, matching onCreateViewHolder. Example: with 3 pinned entries
            // and no filter, positions 0 to 2 are pinned contacts, 3 is the separator and 4 onward
            // are the others.
            0
        else
            1
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
    }

    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        // The adapter position is used for indexing; the notification callback below redraws the
        // row where this holder is when it is called.
        val adapterPosition = position

        // Separator holders skip this block and are handled at the end.
        if (viewHolder is ContactViewHolder) {
            val contact: Contact = contactsData.rows()[adapterPosition]

            // Reset the recycled view
            viewHolder.socialsView.removeAllViews()
            viewHolder.photoView.setImageDrawable(null)
            viewHolder.photoView.clearColorFilter()
            viewHolder.photoView.setCircleBackgroundColor(0)
            // hasNotification gates the notification icon's click, so a reused row must start with
            // it cleared.
            viewHolder.hasNotification = false
            // Zero padding undoes the 48 and 24 given to the selected row.
            ContactViewHolder.applyPadding(viewHolder, viewHolder.container, 0, 0)
            viewHolder.container.elevation = 0f
            viewHolder.container.setBackgroundColor(0)
            viewHolder.photoIcon.visibility = View.GONE
            viewHolder.subtitleView.text = null
            viewHolder.subtitleView.visibility = View.GONE
            val appsLauncher = viewHolder.oneTimeLaunchView
            appsLauncher.setPadding(0, 0, 0, 0)
            // The popup is dismissed before its anchor buttons are removed, so one opened for the
            // previous contact does not stay on screen.
            appsLauncher.popupWindow?.dismiss()
            appsLauncher.removeAllViews()
            val notificationsView = viewHolder.notificationsView
            // The lock is taken on the view object, so it only holds off other code that
            // synchronizes on the same view.
            synchronized(notificationsView) {
                notificationsView.notificationAdapter.items = ArrayList()
                notificationsView.notificationAdapter.notifyDataSetChanged()
                notificationsView.scheduleLayoutAnimation()
            }

            // The shared placeholder is loaded on the first bind that finds it empty; later binds
            // reuse it.
            if (ContactViewHolder.defaultText.isEmpty())
                ContactViewHolder.defaultText = context.getString(R.string.notification)

            // The placeholder is written only when the text differs, and the real name replaces it
            // further down.
            if (viewHolder.nameView.text != ContactViewHolder.defaultText)
                viewHolder.nameView.text = ContactViewHolder.defaultText

            val icon = contact.icon()
            // The avatar's tag names the icon decode that may still set it; this bind ends any other.
            viewHolder.photoView.tag = null
            // Contact records carry a Uri icon, while groups and non-contacts carry an Icon; the
            // casts below throw ClassCastException if a contact breaks this.
            val isSocialContact = contact is ContactRecord

            // Social apps (WhatsApp etc..)
            if (isSocialContact) {
                val socialsView = viewHolder.socialsView
                val socialContact = contact as ContactRecord
                val lastOrder = SocialsView.resolvedApps
                // The shared list is replaced only when it is missing or differs in size; a list
                // of the same size with other content stays as it is.
                if (lastOrder == null || lastOrder.size != order.size)
                    SocialsView.resolvedApps = order
                val apps = socialContact.getApps(order, false)
                socialsView.addedCount = 0
                socialsView.itemCount = apps.size
                val defaultApp = socialContact.meta?.app
                // The default app is bound first, and the loop skips any app with the same package
                // name. Example: default com.a and apps [com.b, com.a] bind com.a, then com.b
                // only.
                if (defaultApp != null)
                    socialsView.bindEntry(defaultApp, defaultApp)
                for (app in apps) {
                    if (defaultApp == null || app.packageName != defaultApp.packageName)
                        socialsView.bindEntry(app, defaultApp)
                }
            } else if (contact is AppContact) {
                val packageName = contact.packageName()
                val socialsView = viewHolder.socialsView
                // An app contact shows a single icon loaded for its package.
                socialsView.addIcon(socialsView.loadIcon(packageName), false)
            }

            val displayName = contact.displayName()

            if (isSocialContact) {

                // Night-mode bits are cached in a static on the first social bind and never
                // refreshed here; a null result leaves it unset, so the lookup runs again on the
                // next bind.
                if (ContactViewHolder.cachedBackgroundKey == null) {
                    val resources = context.getResources()
                    val configuration = resources?.getConfiguration()
                    val nightModeFlags: Int? =
                        configuration?.uiMode?.and(Configuration.UI_MODE_NIGHT_MASK)
                    ContactViewHolder.cachedBackgroundKey = nightModeFlags
                }

                val uri = icon as Uri?

                val avatar = viewHolder.photoView
                // With a photo the avatar's tint is cleared; without one a placeholder account
                // image is loaded and the circle background is set from the name.
                if (uri != null) {
                    Glide.with(context).load(uri).into(avatar)
                    avatar.clearColorFilter()
                } else {
                    Glide.with(context).load(R.drawable.baseline_account_circle_24).into(avatar)
                    viewHolder.setCircleBackground(displayName)
                }
            } else if (contact is GroupRecord || contact is NonContactRecord) {
                val iconImage = icon as Icon?
                val avatar = viewHolder.photoView
                if (iconImage != null) {
                    // The platform decodes the Icon in the background and delivers the drawable to
                    // ContactPhotoLoader through a main-looper Handler. If there is no icon, the
                    // avatar stays empty from the reset, but the circle background is still set.
                    iconImage.loadDrawableAsync(
                        context,
                        ContactPhotoLoader(context, avatar).also { avatar.tag = it },
                        Handler(Looper.getMainLooper())
                    )
                }
                viewHolder.setCircleBackground(displayName)
            }

            // The subtitle appears only when the cached setting is on, which is the default, and
            // hasContactInfo returns true for this contact with the three stores.
            if (prefs.cache.getBoolean("contacts_notifications_enabled", true) && ContactViewHolder.hasContactInfo(
                    contact, notifManager,
                    groupNotifications, nonContactNotifications
                )
            ) {
                // Each kind reads its own store. Contact records look up by id and lookup key,
                // groups by id as a string key taken straight from the in-memory store, and
                // non-contacts by id and name; any other kind gets null and no subtitle.
                val notification = if (isSocialContact) {
                    val socialContact = contact as ContactRecord
                    notifManager.getLatestNotification(
                        socialContact.id,
                        socialContact.lookupKey
                    )
                } else if (contact is GroupRecord) {
                    (groupNotifications.store as InMemoryStorage).get(contact.id.toString()) as NotificationEntry?
                } else if (contact is NonContactRecord) {
                    nonContactNotifications.getLatestNotification(
                        contact.id,
                        contact.name
                    )
                } else {
                    null
                }
                notification?.let {
                    val notificationIcon = viewHolder.photoIcon
                    notificationIcon.visibility = View.VISIBLE
                    notificationIcon.setImageDrawable(PackageUtils.getAppIcon(240, context, it.packageName))

                    val notificationText = viewHolder.subtitleView
                    notificationText.text = it.text
                    notificationText.visibility = View.VISIBLE

                    // Enables the notification icon's click handler set below.
                    viewHolder.hasNotification = true
                }
            }

            viewHolder.nameView.text = displayName

            // Local copies fix the listener and store at bind time, so these handlers keep them
            // even if actions is reassigned later.
            val actions = actions
            val notifManager = notifManager
            // The message goes along as the change payload.
            val notifCallback = { message: String ->
                notifyItemChanged(
                    viewHolder.bindingAdapterPosition,
                    message
                )
            }
            setOnContactLongClickListener(viewHolder, actions, contact)

            viewHolder.container.setOnClickListener {
                actions?.onContactClick(contact)
            }
            viewHolder.photoView.setOnClickListener {
                actions?.onAvatarClick(contact)
            }

            viewHolder.photoIcon.setOnClickListener {
                if (viewHolder.hasNotification)
                    actions?.onNotificationIconClick(contact)
            }
            viewHolder.notificationsView.setOnInput { actions?.onNotificationInput(it) }

            viewHolder.notificationsView.setNotificationClickListener { notif ->
                actions?.onNotificationClick(notif, contact, notifCallback, notifManager)
            }

            // Only the row equal to current gets these extras; the reset at the top removes them
            // when the holder is reused for another contact.
            if (contact == contactsData.current) {
                // Highlight the selected contact and show its notifications and apps
                val contactView = viewHolder.container
                contactView.elevation = 16f
                ContactViewHolder.applyPadding(viewHolder, viewHolder.container, 48, 24)
                contactView.setBackgroundColor(ContextCompat.getColor(context, R.color.selected_contact_background))

                // With no info, a warning is logged and the list keeps the empty items set during
                // the reset.
                if (!ContactViewHolder.hasContactInfo(
                        contact, notifManager, groupNotifications,
                        nonContactNotifications
                    )
                ) {
                    Logger.warn()
                } else {
                    val contactNotifications = if (isSocialContact) {
                        val socialContact = contact as ContactRecord
                        // getNotifications is called only when an entry exists for this id and
                        // lookup key; otherwise nothing is shown.
                        if (notifManager.getEntry(socialContact.id, socialContact.lookupKey) != null) {
                            notifManager.getNotifications(socialContact.id, socialContact.lookupKey)
                        } else {
                            Logger.warn()
                            null
                        }
                    } else if (contact is GroupRecord) {
                        // A group has at most one stored notification, so this list holds that
                        // entry or is empty.
                        val groupNotification =
                            (groupNotifications.store as InMemoryStorage).get(contact.id.toString()) as NotificationEntry?
                        ArrayList(listOf(groupNotification).filterNotNull())
                    } else if (contact is NonContactRecord) {
                        nonContactNotifications.getNotifications(
                            contact.id,
                            contact.name
                        )
                    } else {
                        null
                    }

                    contactNotifications?.let { viewHolder.notificationsView.setNotifications(it) }
                }

                if (isSocialContact) {
                    // Settings are reread here and shallow-cloned before getApps. With no saved
                    // order, no category buttons are built.
                    val appsOrder = prefs.getAppsOrder()
                    if (appsOrder != null) {
                        val socialContact = contact as ContactRecord
                        val listener = onContactAppOptionClickListener
                        val contactApps = socialContact.getApps(appsOrder.clone() as ArrayList<AppEntry>, true)
                        // Each entry's label is the first id of the account whose key equals the
                        // entry's key, within that package's account data. Example:
                        // accountData[pkg] = {k1 → ids {x → "a"}} with item.key k1 gives "a"; with
                        // no data or no match the label is null.
                        val options = contactApps.map { item ->
                            val accounts = socialContact.accountData[item.packageName]
                            val label = if (accounts != null) {
                                accounts.filterKeys { it == item.key }.values.firstOrNull()?.ids?.values?.firstOrNull()
                            } else {
                                null
                            }
                            item.copy(label = label)
                        }
                        showAppOptions(viewHolder, socialContact, options, listener)
                    }
                }
            }

            // Only the first five positions are recorded, and a later bind at the same position
            // replaces the entry.
            if (adapterPosition < 5)
                viewHolders.put(adapterPosition, viewHolder)
        }

        if (viewHolder is SeparatorViewHolder)
            // The divider is hidden only when the separator is the first row, that is, when the
            // pinned list is empty.
            viewHolder.divider.visibility = if (adapterPosition == 0) View.GONE else View.VISIBLE
    }

    /**
     * Rebuilds the launcher row with one button per category key: 0, callCategory and
     * videoCategory. Options are grouped by type, each button opens a popup of its group, and
     * chosen items reach the listener together with the contact. If two keys are equal, the map
     * keeps one entry and fewer buttons are made.
     */
    private fun showAppOptions(
        viewHolder: ContactViewHolder,
        socialContact: ContactRecord,
        options: List<AppEntry>,
        listener: OnContactAppOptionClickListener
    ) {
        val oneTimeLaunch = viewHolder.oneTimeLaunchView
        oneTimeLaunch.setPadding(0, 0, 0, 0)
        oneTimeLaunch.popupWindow?.dismiss()
        oneTimeLaunch.removeAllViews()
        // Clears any earlier buttons and popup the same way bind does, then adds the top padding
        // from resources.
        oneTimeLaunch.setPadding(0, oneTimeLaunch.resources.getDimension(R.dimen.app_options_padding_top).roundToInt(), 0, 0)

        val callCategory = oneTimeLaunch.callCategory
        val videoCategory = oneTimeLaunch.videoCategory
        val groups = mapOf(
            0 to ArrayList<AppOption>(),
            callCategory to ArrayList<AppOption>(),
            videoCategory to ArrayList<AppOption>()
        )

        for (item in options) {
            // Types 2 and 3 route to the call and video groups below. For them, AppEntry.builtIn
            // gets the built-in phone icon and other entries get their app icon with customIcon
            // cleared; other types may use their custom icon.
            val drawable: Drawable? = if (item.type in arrayOf(2, 3)) {
                if (item == AppEntry.builtIn)
                    ContextCompat.getDrawable(oneTimeLaunch.context, R.mipmap.ic_phone)
                else
                    oneTimeLaunch.getAppIcon(item.copy(customIcon = null))
            } else {
                oneTimeLaunch.getAppIcon(item)
            }
            val option = if (drawable == null) {
                null
            } else {
                AppOption(item, item.getTitle(oneTimeLaunch.context), drawable)
            }
            // An entry without a drawable is dropped and appears in no group.
            if (option == null)
                continue

            val group = when (item.type) {
                2 -> groups[callCategory]
                3 -> groups[videoCategory]
                else -> groups[0]
            } ?: continue
            group.add(option)
        }

        // Keys are visited in ascending order, and buttons are added in that order. A category
        // with no options still gets a button, disabled and at 30% opacity.
        for (key in groups.keys.sortedWith(naturalOrder())) {
            val hasApps = !groups[key].isNullOrEmpty()
            val buttonContext = oneTimeLaunch.context
            val button = MaterialButton(buttonContext, null, 2130969395)
            if (!hasApps) {
                button.isEnabled = false
                button.alpha = 0.3f
            }
            val padding = oneTimeLaunch.resources.getDimension(R.dimen.app_option_padding).roundToInt()
            button.setPadding(padding, padding, padding, padding)
            button.setTextColor(ContextCompat.getColor(buttonContext, R.color.app_option_tint))
            button.iconTint = ColorStateList.valueOf(ContextCompat.getColor(buttonContext, R.color.app_option_tint))
            button.cornerRadius = 32
            button.maxLines = 1
            button.scaleX = oneTimeLaunch.buttonScale
            button.scaleY = oneTimeLaunch.buttonScale

            val launchContext = oneTimeLaunch.context
            val (buttonIcon, buttonText) = when (key) {
                0 -> Pair(ContextCompat.getDrawable(launchContext, R.drawable.ic_chat), launchContext.getString(R.string.app_option_chat))
                callCategory -> Pair(ContextCompat.getDrawable(launchContext, R.drawable.ic_call), launchContext.getString(R.string.app_option_call))
                videoCategory -> Pair(ContextCompat.getDrawable(launchContext, R.drawable.ic_videocam), launchContext.getString(R.string.app_option_video))
                else -> Pair(ContextCompat.getDrawable(launchContext, R.drawable.ic_chat), launchContext.getString(R.string.app_option_chat_label))
            }
            button.icon = buttonIcon
            button.text = buttonText

            if (hasApps) {
                val groupOptions = groups[key]!!
                val popupOptions = groupOptions.map { option ->
                    val popupOption = SocialEntry(option.item)
                    // Each label is looked up again in options by key, so options sharing a key
                    // all take the first one's label. A found label keeps only letters and
                    // characters LabelChars allows, then is trimmed; without one, the category's
                    // label string is used.
                    val match = options.firstOrNull { it.key == option.item.key }
                    val label = match?.label
                    popupOption.label = if (label != null) {
                        label.filter { it.isLetter() || LabelChars.isAllowed(it) }.trim()
                    } else {
                        when (key) {
                            0 -> oneTimeLaunch.context.getString(R.string.app_option_chat_label)
                            callCategory -> oneTimeLaunch.context.getString(R.string.app_option_call_label)
                            videoCategory -> oneTimeLaunch.context.getString(R.string.app_option_video_label)
                            else -> oneTimeLaunch.context.getString(R.string.app_option_chat_label)
                        }
                    }
                    popupOption.icon = option.drawable
                    popupOption
                }

                val popup = ListPopupWindow(oneTimeLaunch.context, null, 2130969350, 0)
                popup.anchorView = button
                val popupAdapter = SocialItemAdapter(oneTimeLaunch.context, ArrayList(popupOptions))
                popup.setAdapter(popupAdapter)
                // popupOptions has the same order as the adapter's list, so the clicked position
                // picks the matching entry.
                popup.setOnItemClickListener { _, _, itemPosition, _ ->
                    oneTimeLaunch.openOption(popupOptions[itemPosition])
                    popup.dismiss()
                }

                // Size the popup to its widest item
                val widthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
                var parentLayout: FrameLayout? = null
                var itemView: View? = null
                var maxWidth = 0
                var viewType = 0
                // A single FrameLayout serves as parent, and each item view is reused while the
                // view type stays the same. Every view is measured without limits. Example: widths
                // 120, 180 and 150 give a content width of 180.
                for (i in 0 until popupAdapter.count) {
                    val itemViewType = popupAdapter.getItemViewType(i)
                    if (itemViewType != viewType) {
                        viewType = itemViewType
                        itemView = null
                    }
                    if (parentLayout == null)
                        parentLayout = FrameLayout(oneTimeLaunch.context)
                    itemView = popupAdapter.getView(i, itemView, parentLayout)
                    itemView.measure(widthSpec, heightSpec)
                    val measuredWidth = itemView.measuredWidth
                    if (measuredWidth > maxWidth)
                        maxWidth = measuredWidth
                }
                popup.setContentWidth(maxWidth)

                button.setOnClickListener {
                    // Storing the popup on the launcher lets the next reset dismiss it.
                    oneTimeLaunch.popupWindow = popup
                    popup.show()
                }
            }
            // Long presses on a button are consumed and do nothing.
            button.setOnLongClickListener { true }

            oneTimeLaunch.addView(button)
        }

        // The tooltip goes to the last button added, which is the highest key, and only when a
        // root activity is available.
        val activity = RootActivityHelper.getRootActivity()
        if (activity != null) {
            val lastButton = oneTimeLaunch.children.lastOrNull()
            TooltipHelper.showTooltip(lastButton, activity, R.string.tutorial_social_button, "tutorial_showcase_social_button")
        }

        // The app click listener is set after the buttons are built, so it applies to this
        // contact's row.
        oneTimeLaunch.setOnAppClickListener { item ->
            listener.onContactAppOptionClick(socialContact, item)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType == 0) {
            val separatorView = LayoutInflater.from(viewGroup.context)
                .inflate(R.layout.contact_separator, viewGroup, false)
            SeparatorViewHolder(separatorView)
        } else {
            // The contact layout follows the list style setting as it is now.
            val contactsListStyle = prefs.cache.getString("contacts_list_style", "0")
            val viewId = when {
                contactsListStyle == "1" -> R.layout.contact_row_compact
                contactsListStyle == "2" -> R.layout.contact_row_comfortable
                else -> R.layout.contact_row_standard
            }

            val contactView = LayoutInflater.from(viewGroup.context)
                .inflate(viewId, viewGroup, false)

            ContactViewHolder(contactView)
        }
    }

    private fun setOnContactLongClickListener(
        viewHolder: ContactViewHolder,
        actions: ContactClickListener?,
        contact: Contact
    ) {
        val dragContactCallback = View.OnLongClickListener {
            // With no actions, false is returned, so the long press is not consumed.
            actions?.onContactLongClick(contact) ?: false
        }
        viewHolder.container.setOnLongClickListener(dragContactCallback)
    }

    /**
     * Call only after the contact's pin state has changed. The contact is moved to the list its
     * pinInfo now calls for. It throws NullPointerException if contactsData cannot place it, and
     * RuntimeException if it is already in the list that matches its state, for example when
     * called twice.
     */
    fun moveContact(contact: Contact) {
        val position = contactsData.positionOf(contact) ?: throw NullPointerException("contact not int any list")
        val pinnedContacts = contactsData.pinned as ArrayList<Contact>
        val unpinnedContacts = contactsData.others as ArrayList<Contact>
        val newPosition = if (contact.pinInfo().isPinned()) {
            if (unpinnedContacts.contains(contact)) {
                unpinnedContacts.remove(contact)
                pinnedContacts.add(contact)
                // A newly pinned contact goes to the end of the pinned list, so its new position
                // is the last pinned index. Example: 2 pinned before the move gives position 2.
                pinnedContacts.indexOf(contact)
            } else throw RuntimeException("contact not in pinned or unpinned contacts")
        } else {
            if (pinnedContacts.contains(contact)) {
                pinnedContacts.remove(contact)
                unpinnedContacts.add(contact)
                // The others list is resorted, so the new position is the pinned count plus the
                // separator row plus its sorted index. Example: 3 pinned and index 2 give 3 + 1 +
                // 2 = 6. contactsData.prefs must be an AppSettings, or the cast throws.
                ContactSorter(contactsData.prefs as AppSettings).sortContacts(unpinnedContacts)
                pinnedContacts.size + unpinnedContacts.indexOf(contact) + 1
            } else throw RuntimeException("contact not in pinned or unpinned contacts")
        }
        // No move is announced while contactsData.filtering is set, matching getItemViewType, which then
        // never yields a separator row.
        if (!contactsData.filtering) {
            notifyItemMoved(position, newPosition)
            // Redraws the row at index pinned.size, where the separator now sits, so its divider
            // is rebound for the new pinned count.
            notifyItemChanged(pinnedContacts.size)
        }
    }
}
