package io.valmevel.dmme.activities

import android.Manifest
import android.content.DialogInterface
import android.widget.EditText
import android.widget.RatingBar
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Icon
import records.GroupRecord
import androidx.compose.ui.node.RootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import com.android.billingclient.api.ProductDetails
import android.accounts.Account
import android.accounts.AccountManager
import android.content.ContentResolver
import android.os.Handler
import android.os.Looper
import app.contacts.ui2.StepFragment
import app.ui2.ConfirmDialogFragment
import app.dialog.ResultListener
import app.dialog.TimeoutRunnable
import com.shuhart.stepview.StepView
import java.lang.ref.WeakReference
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref
import tasks.HideBarRunnable
import org.junit.Assert.assertNull
import android.app.Notification
import android.os.Process
import android.service.notification.StatusBarNotification
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SearchView
import androidx.appcompat.widget.Toolbar
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import app.contacts.ContactCache
import app.contacts.ui2.ContactsFragment
import app.contacts.ui2.SettingsFragment
import app.model.AppEntry
import app.prefs.AppSettings
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import com.jakewharton.processphoenix.PhoenixActivity
import contacts.ContactViewHolder
import groups.GroupRegistry
import io.valmevel.dmme.R
import io.valmevel.dmme.freshSettings
import io.valmevel.dmme.installApps
import io.valmevel.dmme.TestContacts
import io.valmevel.dmme.notifications.NotificationListener
import memory.InMemoryStorage
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowTelephony

/** The main screen as the launcher starts it, with three contacts, two on WhatsApp. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private val context = RuntimeEnvironment.getApplication()
    private lateinit var settings: AppSettings

    @Before
    fun setUp() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        installApps("com.whatsapp", "com.android.messaging")
        // The default SMS app is the one installed above, so the SMS entry in the apps order has
        // an app behind it.
        ShadowTelephony.ShadowSms.setDefaultSmsPackage("com.android.messaging")
        settings = freshSettings()
        // WhatsApp first, then the SMS entry; with an empty list the launcher opens the intro
        // instead.
        settings.store.putList("apps_order", arrayListOf(AppEntry("com.whatsapp", 0, "vnd.com.whatsapp.profile", null), AppEntry("sms_packagename", 1, null, null)))
        // Marks the paywall as seen, so a start does not open it.
        settings.store.putBoolean("shown_subscription", true)
        // Set after writing to the store, so the cache reads the new values.
        settings.cache.stale = true
        // These stores are static and outlive a test; emptying them keeps rows of earlier tests
        // out.
        InMemoryStorage.tables.values.forEach { it.clear() }
        GroupRegistry.groups.clear()
        ContactCache.entries.clear()
        // Contacts one and two have a WhatsApp profile row; three has only a phone number, which
        // shows through the SMS entry.
        TestContacts.install(
            arrayOf(1L, "Contact One", "vnd.android.cursor.item/vnd.com.whatsapp.profile", "com.whatsapp"),
            arrayOf(2L, "Contact Two", "vnd.android.cursor.item/vnd.com.whatsapp.profile", "com.whatsapp"),
            arrayOf(3L, "Contact Three", "vnd.android.cursor.item/phone_v2", "com.google", "data2" to 2, "data4" to "+15550003"),
        )
    }

    /** Lets the list's loads on the IO threads finish and their results reach the screen. */
    private fun settle() = repeat(5) { Thread.sleep(100); ShadowLooper.idleMainLooper() }

    private val started = ArrayList<ActivityController<RootActivity>>()

    private fun start(): RootActivity {
        // Started with the launcher's intent, as from the home screen, and kept in started so
        // closeAll can end it.
        started += Robolectric.buildActivity(RootActivity::class.java, context.packageManager.getLaunchIntentForPackage(context.packageName)).setup()
        return started.last().get().also { waitForLoad(it) }
    }

    /** Waits while the list's spinner shows, that is while a load runs on the IO threads. */
    private fun waitForLoad(activity: RootActivity) {
        // Waits at most 10 s; after that it goes on even if the spinner still shows.
        val end = System.currentTimeMillis() + 10000
        while (activity.findViewById<SwipeRefreshLayout>(R.id.contacts_refresh_layout)?.isRefreshing == true && System.currentTimeMillis() < end) {
            Thread.sleep(20)
            ShadowLooper.idleMainLooper()
        }
        // About half a second more (5 × 100 ms) for results posted after the spinner stops.
        settle()
    }

    /** Ends the screens, which night mode would otherwise make again. */
    @After
    fun closeAll() = started.forEach { if (!it.get().isDestroyed) it.pause().stop().destroy() }

    private fun list(activity: RootActivity) = activity.requireViewById<RecyclerView>(R.id.contacts_list).also {
        // Measured and laid out by hand at 1080 × 4000 px, so every row of these short lists is
        // bound as a child view.
        it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        it.layout(0, 0, 1080, 4000)
    }

    private fun texts(v: View, out: MutableList<String> = ArrayList()): List<String> {
        // Only shown, non-empty texts count, so hidden views are left out of a row's text.
        if (v is TextView && v.text.isNotEmpty() && v.isShown) out += v.text.toString()
        if (v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    /** Each row's texts, "-" for the separator between the pinned contacts and the others. */
    private fun rows(activity: RootActivity): List<String> {
        val list = list(activity)
        // A row with no text at all, the separator, reads as "-".
        return (0 until list.childCount).map { texts(list.getChildAt(it)).joinToString(" ").ifEmpty { "-" } }
    }

    /**
     * For each row that has a socialsView, the number of its visible app icons.
     */
    private fun apps(activity: RootActivity) = list(activity).let { list -> (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<ViewGroup>(R.id.socialsView) } }
        .map { s -> (0 until s.childCount).count { s.getChildAt(it).visibility == View.VISIBLE } }

    private fun notify(posted: Boolean) {
        val notification = NotificationCompat.Builder(context, "chats").setCategory(Notification.CATEGORY_MESSAGE)
            .setSmallIcon(android.R.drawable.sym_def_app_icon).setContentTitle("Contact Two").setContentText("Hello").build()
        // Posted as from WhatsApp with Contact Two as title, so the list matches the message to
        // that contact.
        val sbn = StatusBarNotification("com.whatsapp", "com.whatsapp", 1, null, 0, 0, notification, Process.myUserHandle(), null, 0L)
        val listener = Robolectric.buildService(NotificationListener::class.java).create().get()
        // The listener's work may run on new threads; those not alive before are joined for up to
        // 5 s each.
        val before = Thread.getAllStackTraces().keys
        if (posted) listener.onNotificationPosted(sbn) else listener.onNotificationRemoved(sbn)
        (Thread.getAllStackTraces().keys - before).forEach { it.join(5000) }
        settle()
    }

    @Test
    fun theContactsShowInTheSortOrderWithTheirAppsAndTheirMessagesComeAndGoLive() {
        val activity = start()
        // Nothing is pinned yet, so the separator leads and the contacts follow by name.
        assertEquals(listOf("-", "Contact One", "Contact Three", "Contact Two"), rows(activity))
        // Each contact shows one app: WhatsApp for one and two, SMS for three.
        assertEquals(listOf(1, 1, 1), apps(activity))

        // The default order is by the newest message, then by name.
        notify(posted = true)
        assertEquals(listOf("-", "Contact Two Hello", "Contact One", "Contact Three"), rows(activity))
        // A removed message leaves its row where it is.
        notify(posted = false)
        assertEquals(listOf("-", "Contact Two", "Contact One", "Contact Three"), rows(activity))
    }

    @Test
    fun aRowBoundAgainBeforeAGroupIconIsDecodedLoadsItsNewContactsAvatar() {
        val icon = Icon.createWithBitmap(Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888))
        // A group row with a bitmap icon, listed with the contacts under the name Band.
        GroupRegistry.groups[9L] = GroupRecord(9, "Band", icon, "com.whatsapp", null)
        val activity = start()
        val adapter = activity.mainFragment!!.contactsAdapter
        val row = list(activity).findViewHolderForAdapterPosition(1) as ContactViewHolder
        // The same holder is bound to the group and at once to contact one, so the group icon's
        // late result must not replace contact one's avatar.
        adapter.onBindViewHolder(row, 1)
        adapter.onBindViewHolder(row, 2)
        settle()
        // Positions 1 and 2 hold the group and contact one.
        assertEquals(listOf("Band", "Contact One"), listOf(1, 2).map { adapter.contactsData.rows()[it].displayName() })
        val request = row.photoView.getTag(com.bumptech.glide.R.id.glide_custom_view_target_tag).toString()
        // Glide's request on the photo view must be the default avatar drawable, not the group
        // icon.
        assertTrue(request, request.contains("[model=${R.drawable.baseline_account_circle_24},"))
    }

    @Test
    fun searchNarrowsTheListAndPullToRefreshReloadsIt() {
        val activity = start()
        val holder = activity.mainFragment!!.searchMenuHolder!!
        (holder.searchMenuItem as MenuItem).expandActionView()
        (holder.searchView as SearchView).setQuery("one", false)
        assertEquals(listOf("Contact One"), rows(activity))
        (holder.searchView as SearchView).setQuery("", false)
        // An empty query brings back all four rows, separator included.
        assertEquals(4, rows(activity).size)

        TestContacts.add(arrayOf(4L, "Contact Four", "vnd.android.cursor.item/vnd.com.whatsapp.profile", "com.whatsapp"))
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.contacts_refresh_layout)
        // SwipeRefreshLayout has no public way to fire its listener, so the private field is read.
        val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // The spinner is set first, as a pull would, so waitForLoad waits for the reload to
        // finish.
        refresh.isRefreshing = true
        (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitForLoad(activity)
        assertEquals(listOf("-", "Contact Four", "Contact One", "Contact Three", "Contact Two"), rows(activity))
        assertFalse(refresh.isRefreshing)
    }

    @Test
    fun aLongPressSelectsAPinnedContactStaysOnTopAndBackUnwinds() {
        var activity = start()
        // Position 2 is Contact Three.
        val row = list(activity).findViewHolderForAdapterPosition(2) as ContactViewHolder
        row.container.performLongClick()
        val fragment = activity.mainFragment!!
        assertTrue(fragment.contactsAdapter.contactsData.isSelecting())
        assertTrue(fragment.binding.specialExpandWrapper.isExpanded())

        fragment.binding.specialButtonPin.performClick()
        // The pinned contact moves above the separator.
        assertEquals(listOf("Contact Three", "-", "Contact One", "Contact Two"), rows(activity))
        closeAll()
        // A fresh start shows the pin kept.
        activity = start()
        assertEquals(listOf("Contact Three", "-", "Contact One", "Contact Two"), rows(activity))

        val search = activity.mainFragment!!.searchMenuHolder!!.searchMenuItem as MenuItem
        search.expandActionView()
        (list(activity).findViewHolderForAdapterPosition(0) as ContactViewHolder).container.performLongClick()
        // Back unwinds one layer per press: the selection, then the search, and only then the
        // screen itself.
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(activity.mainFragment!!.contactsAdapter.contactsData.isSelecting())
        assertTrue(search.isActionViewExpanded)
        activity.onBackPressedDispatcher.onBackPressed()
        assertFalse(search.isActionViewExpanded)
        assertFalse(activity.isFinishing)
        activity.onBackPressedDispatcher.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun withoutThePermissionOrWithoutAnAppTheLauncherOpensTheIntro() {
        shadowOf(context).denyPermissions(Manifest.permission.READ_CONTACTS)
        assertEquals(IntroActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)

        shadowOf(context).grantPermissions(Manifest.permission.READ_CONTACTS)
        // An empty apps order counts as no app set up.
        settings.store.putList("apps_order", arrayListOf<AppEntry>())
        settings.cache.stale = true
        assertEquals(IntroActivity::class.java.name, shadowOf(start()).nextStartedActivity.component!!.className)
    }

    private fun RootActivity.openSettings() {
        (mainFragment!!.searchMenuHolder!!.toolbar as Toolbar).menu.performIdentifierAction(R.id.menu_settings, 0)
        settle()
    }

    /** Opens the settings from the menu and clicks the preference with this title. */
    private fun RootActivity.clickSetting(titleRes: Int) {
        // Opens the settings only when they are not shown, so several clicks can follow one
        // another.
        if (currentFragment !is SettingsFragment) openSettings()
        val list = currentFragment!!.requireView().requireViewById<RecyclerView>(R.id.preferences)
        // 8000 px tall, so every preference row is laid out and can be found by its title.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 8000)
        (0 until list.childCount).map { list.getChildAt(it) }.single { texts(it).firstOrNull() == getString(titleRes) }.performClick()
        settle()
    }

    /**
     * Night mode applies at once: the activity is made again. Those of earlier tests, which
     * Robolectric never ended, stay registered with AppCompat and are left out.
     */
    private fun forgetEarlierActivities(activity: RootActivity) {
        @Suppress("UNCHECKED_CAST")
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null)
            as MutableCollection<WeakReference<AppCompatDelegate>>).removeIf { it.get() !== activity.delegate }
    }

    @Test
    fun theSettingsOpenFromTheMenuAndTheirSwitchesTakeEffect() {
        // An owned yearly subscription makes the user premium, so the gated night mode switch
        // takes effect.
        BillingClient.ownedPurchases += Purchase(BillingClient.ProductType.SUBS, "premium_yearly", Purchase.PurchaseState.PURCHASED, "t")
        // Replaces the contacts from setUp; the name rows give family names, so the last-name sort
        // puts Alpha before Zulu.
        TestContacts.install(
            arrayOf(1L, "Contact One", "vnd.android.cursor.item/name", "com.google", "data2" to "Bea", "data3" to "Zulu"),
            arrayOf(1L, "Contact One", "vnd.android.cursor.item/vnd.com.whatsapp.profile", "com.whatsapp"),
            arrayOf(2L, "Contact Two", "vnd.android.cursor.item/name", "com.google", "data2" to "Cat", "data3" to "Alpha"),
            arrayOf(2L, "Contact Two", "vnd.android.cursor.item/vnd.com.whatsapp.profile", "com.whatsapp"),
            arrayOf(3L, "Contact Three", "vnd.android.cursor.item/phone_v2", "com.google", "data2" to 2, "data4" to "+15550003"),
        )
        // With a syncing WhatsApp account the start-up check shows no warning.
        syncContacts()
        try {
            var activity = start()
            assertEquals(listOf("-", "Contact One", "Contact Three", "Contact Two"), rows(activity))
            activity.clickSetting(R.string.settings_last_name_sort_title)
            activity.clickSetting(R.string.settings_sms_title)
            // Right before night mode, which makes the activity again.
            forgetEarlierActivities(activity)
            activity.clickSetting(R.string.settings_night_mode_title)
            settings.cache.stale = true
            assertTrue(settings.cache.getBoolean("force_night_mode", false))
            // Turning SMS off leaves only WhatsApp in the apps order.
            assertEquals(listOf("com.whatsapp"), settings.getAppsOrder().map { (it as AppEntry).packageName })

            // Reset here, so the new start must read night mode back from the settings.
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            closeAll()
            activity = start()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
            // By last name, and without SMS the contact that has only a number is gone.
            assertEquals(listOf("-", "Contact Two", "Contact One"), rows(activity))
        } finally {
            // Static billing state and night mode are reset even when an assertion fails, so later
            // tests start as free users.
            BillingClient.ownedPurchases.clear()
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test
    fun backLeavesTheSettingsTheWizardAndASettingsPageOneStepAtATime() {
        val activity = start()
        fun back() = activity.onBackPressedDispatcher.onBackPressed().also { settle() }
        fun shown() = activity.supportFragmentManager.findFragmentById(R.id.settingsContainer)
        val actions = LocalBroadcastManager::class.java.getDeclaredField("mActions").apply { isAccessible = true }
        // Counts receivers of the list's update broadcast, read from the private map since
        // LocalBroadcastManager gives no count.
        fun listeners() = ((actions.get(LocalBroadcastManager.getInstance(context)) as Map<*, *>)["contacts_list_updated"] as List<*>).size
        val before = listeners()
        activity.openSettings()
        back()
        assertTrue(shown() is ContactsFragment)
        assertEquals("the list's new view replaces the old one's listener", before, listeners())
        waitForLoad(activity)
        (list(activity).findViewHolderForAdapterPosition(1) as ContactViewHolder).container.performLongClick()
        back()
        assertFalse(activity.mainFragment!!.contactsAdapter.contactsData.isSelecting())
        assertFalse(activity.isFinishing)

        activity.clickSetting(R.string.settings_solve_issues_title)
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 0, 0)
        settle()
        assertTrue(shown() is StepFragment)
        back()
        assertTrue(shown() is SettingsFragment)
        activity.clickSetting(R.string.settings_contacts_screen_title)
        back()
        assertTrue(shown() is SettingsFragment)
        // The first page: its rows hold the sync one (clickSetting fails without it).
        activity.clickSetting(R.string.settings_solve_issues_title)
    }

    /** WhatsApp gets an account whose contacts sync. */
    private fun syncContacts() {
        val account = Account("me", "com.whatsapp")
        shadowOf(AccountManager.get(context)).addAccount(account)
        ContentResolver.setMasterSyncAutomatically(true)
        // Both the master switch and this account's own sync for the contacts authority are on.
        ContentResolver.setSyncAutomatically(account, "com.android.contacts", true)
    }

    @Test
    fun theStartUpSyncCheckWarnsOfAnAppWithoutContactSyncAndLeadsToTheWizard() {
        // Master sync is on but WhatsApp has no account, so the check finds an app without contact
        // sync.
        ContentResolver.setMasterSyncAutomatically(true)
        var activity = start()
        val warning = activity.supportFragmentManager.findFragmentByTag("sync_issue_dialog") as ConfirmDialogFragment
        warning.requireView().requireViewById<View>(R.id.positive_button).performClick()
        settle()
        val wizard = activity.currentFragment as StepFragment
        assertEquals("com.whatsapp", wizard.requireArguments().getString("app_package_name"))
        assertEquals("no account yet", 2, wizard.requireView().requireViewById<StepView>(R.id.steps_view).currentStep)

        syncContacts()
        closeAll()
        activity = start()
        assertNull(activity.supportFragmentManager.findFragmentByTag("sync_issue_dialog"))
    }

    @Test
    fun aSyncCheckThatOutlastsItsSecondWarnsOfNothing() {
        val heard = ArrayList<Any?>()
        val listener = object : ResultListener {
            override fun onResult(result: Any?) { heard += result }
            override fun onTimeout() { heard += "timeout" }
        }
        val timedOut = Ref.BooleanRef()
        val timer = Handler(Looper.getMainLooper())
        // The timer fires after 1 s of main looper time.
        timer.postDelayed(HideBarRunnable(listener, 7, timedOut), 1000)
        val slow = CountDownLatch(1)
        // The check blocks on the latch, so it cannot finish before the timer.
        val check = Thread(TimeoutRunnable({ slow.await(); listOf("com.whatsapp") }, timedOut, timer, Handler(Looper.getMainLooper()), listener))
        check.start()
        // Advancing the looper by 1 s runs the timer while the check still waits.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        // Only now does the check finish; its late result must not reach the listener.
        slow.countDown()
        check.join()
        ShadowLooper.idleMainLooper()
        assertEquals(listOf("timeout"), heard)
    }

    /** The texts and click actions of the paywall's Compose content. */
    private fun paywall(activity: SubscribeActivity): Map<String, (() -> Boolean)?> {
        // The content view's first child is the Compose view, whose first child is the root for
        // tests.
        val compose = activity.requireViewById<ViewGroup>(android.R.id.content).getChildAt(0) as ViewGroup
        val shown = HashMap<String, (() -> Boolean)?>()
        // A text takes the click of the nearest node around it that has one, such as its button.
        fun walk(node: SemanticsNode, click: (() -> Boolean)?) {
            val action = node.config.getOrNull(SemanticsActions.OnClick)?.action ?: click
            // Texts are joined with ", " as keys; a later node with the same text replaces an
            // earlier one.
            node.config.getOrNull(SemanticsProperties.Text)?.let { shown[it.joinToString()] = action }
            node.children.forEach { walk(it, action) }
        }
        walk((compose.getChildAt(0) as RootForTest).semanticsOwner.rootSemanticsNode, null)
        return shown
    }

    /** Starts the paywall on a screen tall enough for all its rows. */
    private fun startPaywall(intent: Intent = Intent(context, SubscribeActivity::class.java)): SubscribeActivity {
        // The h1600dp qualifier makes the screen tall enough to show every row.
        RuntimeEnvironment.setQualifiers("h1600dp")
        return Robolectric.buildActivity(SubscribeActivity::class.java, intent).setup().get().also { settle() }
    }

    @Test
    fun aFirstStartOpensThePaywallWithTheFeaturesAndThePrice() {
        BillingClient.catalogue += premiumProduct()
        // A first start: the paywall not yet seen.
        settings.store.putBoolean("shown_subscription", false)
        settings.cache.stale = true
        try {
            val opened = shadowOf(start()).nextStartedActivity
            assertEquals(SubscribeActivity::class.java.name, opened.component!!.className)
            val activity = startPaywall(opened)
            val shown = paywall(activity).keys
            for (feature in listOf(R.string.feature_messages, R.string.feature_apps, R.string.feature_contact_notifications,
                    R.string.feature_group_chats, R.string.feature_sort, R.string.feature_styles, R.string.feature_no_ads)) {
                assertTrue(activity.getString(feature), activity.getString(feature) in shown)
            }
            // Matched by prefix, so text after the price on the same node does not matter.
            assertTrue(shown.toString(), shown.any { it.startsWith("9,99 €/year") })
            // Opened by the start, back goes on to the main screen.
            activity.onBackPressedDispatcher.onBackPressed()
            assertEquals(RootActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)

            closeAll()
            // A second start opens no paywall.
            assertNull(shadowOf(start()).nextStartedActivity)
        } finally {
            BillingClient.catalogue.clear()
        }
    }

    private fun premiumProduct() = ProductDetails("premium_yearly", BillingClient.ProductType.SUBS, listOf(ProductDetails.SubscriptionOfferDetails(
        "yearly", null, listOf(), "offer", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("9,99 €"))))))

    @Test
    fun subscribingRunsTheBillingFlowAndOnlyAPurchaseUnlocksPremium() {
        BillingClient.catalogue += premiumProduct()
        syncContacts()
        try {
            val activity = startPaywall()
            // The flow answers USER_CANCELED until nextFlowResponse is changed, so this first
            // purchase fails.
            paywall(activity)["UPGRADE NOW"]!!.invoke()
            settle()
            assertEquals(activity.getString(R.string.purchase_cancelled), ShadowToast.getTextOfLatestToast())
            assertTrue(BillingClient.ownedPurchases.isEmpty())

            BillingClient.nextFlowResponse = BillingClient.BillingResponseCode.OK
            paywall(activity)["UPGRADE NOW"]!!.invoke()
            settle()
            assertTrue("acknowledged", BillingClient.ownedPurchases.single().isAcknowledged)
            // A purchase restarts the app through ProcessPhoenix, into the main screen.
            val restart = shadowOf(activity).nextStartedActivity
            assertEquals(PhoenixActivity::class.java.name, restart.component!!.className)
            assertEquals(RootActivity::class.java.name, restart.getParcelableArrayListExtra<Intent>("phoenix_restart_intents")!!.single().component!!.className)

            val main = start()
            // Premium users get an empty ad view.
            assertEquals("no ad", "", main.requireViewById<TextView>(R.id.adViewSettings).text.toString())
            forgetEarlierActivities(main)
            main.clickSetting(R.string.settings_night_mode_title)
            // No premium dialog opens for a premium user.
            assertNull(ShadowDialog.getLatestDialog())
            settings.cache.stale = true
            assertTrue(settings.cache.getBoolean("force_night_mode", false))
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            BillingClient.catalogue.clear()
            BillingClient.ownedPurchases.clear()
            BillingClient.nextFlowResponse = BillingClient.BillingResponseCode.USER_CANCELED
        }
    }

    @Test
    fun aFreeTrialIsOfferedWhenTheProductHasOneAndItsOfferIsTheOneBought() {
        // Two offers: a plain one, and one tagged free-trial whose first phase costs 0 €.
        BillingClient.catalogue += ProductDetails("premium_yearly", BillingClient.ProductType.SUBS, listOf(
            ProductDetails.SubscriptionOfferDetails("yearly", null, listOf(), "plain", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("9,99 €")))),
            ProductDetails.SubscriptionOfferDetails("yearly", "trial", listOf("free-trial"), "trial", ProductDetails.PricingPhases(listOf(ProductDetails.PricingPhase("0 €"), ProductDetails.PricingPhase("9,99 €"))))))
        BillingClient.nextFlowResponse = BillingClient.BillingResponseCode.OK
        try {
            val activity = startPaywall(Intent(context, SubscribeActivity::class.java).putExtra("showFreeTrial", true))
            paywall(activity)["START FREE TRIAL"]!!.invoke()
            settle()
            // The token starts with the bought offer's token, "trial", so the trial offer was the
            // one bought.
            assertTrue(BillingClient.ownedPurchases.single().purchaseToken.startsWith("trial:"))
        } finally {
            BillingClient.catalogue.clear()
            BillingClient.ownedPurchases.clear()
            BillingClient.nextFlowResponse = BillingClient.BillingResponseCode.USER_CANCELED
        }
    }

    @Test
    fun aFreeUserSeesTheBannerAndThePremiumDialogOnAGatedFeature() {
        syncContacts()
        val activity = start()
        assertEquals("Ad", activity.requireViewById<TextView>(R.id.adViewSettings).text.toString())
        activity.clickSetting(R.string.settings_night_mode_title)
        assertEquals(activity.getString(R.string.premium_message), ShadowDialog.getLatestDialog().requireViewById<TextView>(android.R.id.message).text.toString())
        settings.cache.stale = true
        assertFalse(settings.cache.getBoolean("force_night_mode", false))
    }

    /**
     * The rating prompt keeps its counters and flags in this preferences file.
     */
    private val rate get() = context.getSharedPreferences("awesome_app_rate", 0)

    /** Starts the app on the launch after `launches` ones, `days` days after the first start. */
    private fun launchAfter(launches: Int, days: Int): RootActivity {
        // commit() writes at once, so the values are in place before the activity starts.
        rate.edit().putInt("launch_times", launches).putLong("timestamp", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(days.toLong())).commit()
        closeAll()
        return start()
    }

    private fun prompt(activity: RootActivity) =
        (activity.supportFragmentManager.findFragmentByTag("AwesomeAppRatingDialog") as DialogFragment?)?.dialog as AlertDialog?

    @Test
    fun theRatingPromptWaitsForFiveLaunchesAndTwoDaysAndLaterPutsItOff() {
        // The prompt needs the fifth launch and two days: launchAfter(4, 2) is the first to meet
        // both.
        assertNull("fourth launch", prompt(launchAfter(3, 3)))
        assertNull("second day", prompt(launchAfter(4, 1)))
        var activity = launchAfter(4, 2)
        val dialog = prompt(activity)!!
        assertEquals(activity.getString(R.string.rating_message), dialog.requireViewById<TextView>(android.R.id.message).text.toString())
        assertNull("no sync check this time", activity.supportFragmentManager.findFragmentByTag("sync_issue_dialog"))

        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick().also { ShadowLooper.idleMainLooper() }
        assertTrue(rate.getBoolean("dialog_show_later", false))
        // Put off once, it needs both more launches and more days: neither (6, 4) nor (7, 3) shows
        // it, (7, 4) does.
        assertNull(prompt(launchAfter(6, 4)))
        assertNull(prompt(launchAfter(7, 3)))
        activity = launchAfter(7, 4)
        prompt(activity)!!.getButton(DialogInterface.BUTTON_NEUTRAL).performClick().also { ShadowLooper.idleMainLooper() }
        // After two "later", "never" is offered, and it ends the prompt.
        activity = launchAfter(7, 4)
        prompt(activity)!!.getButton(DialogInterface.BUTTON_NEGATIVE).performClick().also { ShadowLooper.idleMainLooper() }
        assertTrue(rate.getBoolean("dialog_do_not_show_again", false))
        assertNull(prompt(launchAfter(20, 30)))
    }

    @Test
    fun fourStarsAndMoreThankAndFewerOpenTheFeedbackMail() {
        var activity = launchAfter(4, 2)
        var dialog = prompt(activity)!!
        (dialog.window!!.decorView.findViewsOf<RatingBar>().single()).rating = 4f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { ShadowLooper.idleMainLooper() }
        assertEquals(activity.getString(R.string.message_thanks), ShadowToast.getTextOfLatestToast())

        // Clears the agreed flag the four-star answer left, so the prompt can show again.
        rate.edit().putBoolean("dialog_agreed", false).commit()
        activity = launchAfter(4, 2)
        dialog = prompt(activity)!!
        (dialog.window!!.decorView.findViewsOf<RatingBar>().single()).rating = 2f
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { ShadowLooper.idleMainLooper() }
        // Idled once more, so the feedback dialog opened after the rating is showing.
        ShadowLooper.idleMainLooper()
        val feedback = ShadowDialog.getLatestDialog() as AlertDialog
        feedback.window!!.decorView.findViewsOf<EditText>().single().setText("Too slow")
        feedback.getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { ShadowLooper.idleMainLooper() }
        val mail = shadowOf(activity).nextStartedActivity
        // The feedback goes out as a SENDTO mail with the typed text as its body.
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("Too slow", mail.getStringExtra(Intent.EXTRA_TEXT))
    }

    @Test
    fun aBrokenChatEntryInTheAppsOrderWarnsAndLeadsBackToTheIntro() {
        // A WhatsApp entry without its mimetype counts as broken.
        settings.store.putList("apps_order", arrayListOf(AppEntry("com.whatsapp", 0, null, null)))
        settings.cache.stale = true
        val activity = start()
        val warning = activity.supportFragmentManager.findFragmentByTag("invalid_prefs_warn_dialog") as ConfirmDialogFragment
        warning.requireView().requireViewById<View>(R.id.positive_button).performClick()
        assertEquals(IntroActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    /**
     * The view and all its descendants, depth first.
     */
    private fun View.all(): List<View> = listOf(this) + ((this as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { g.getChildAt(it).all() } } ?: listOf())

    private inline fun <reified T : View> View.findViewsOf(): List<T> = all().filterIsInstance<T>()
}
