/*
 * Hosts the contacts list screen: it builds the view binding, wires the list, search menu,
 * floating button, special buttons, toolbar items and a local broadcast receiver, then loads
 * contacts in the background. Loading starts in refresh, which runs a ContactsLoadJob on the IO
 * dispatcher; updateContacts swaps the new list into the adapter's filter, rebuilds it and then
 * runs search again so an active query still applies. The adapter's contactsData filter is shared
 * by search and updateContacts, and each of them changes it only inside a synchronized block.
 * onViewCreated must run before onResume, onPause and search, because it fills the lateinit fields
 * they read. The receiver registered in onViewCreated is removed in onDestroyView.
 */
package app.contacts.ui2

import android.animation.AnimatorInflater
import android.animation.LayoutTransition
import android.content.ComponentName
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.provider.Telephony
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import functions.Action
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewbinding.ViewBindings
import app.ui3.SpecialButtons
import app.packageinfo.SenderLoader
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.snackbar.Snackbar
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView
import io.valmevel.dmme.R
import io.valmevel.dmme.activities.RootActivity
import io.valmevel.dmme.notifications.NotificationListener
import io.valmevel.dmme.utils.loader.SenderItem
import io.valmevel.dmme.views.ImageTextView
import io.valmevel.dmme.views.SocialsView
import java.util.Locale
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import net.cachapa.expandablelayout.ExpandableLayout
import app.binding.ContactsBinding
import app.callbacks.BillingReadyAction
import app.callbacks.DialogButtonAction
import app.click.ContactClickListener
import app.contacts.ContactLauncher
import app.contacts.ContactsReader
import app.contacts.ContactCache
import model.Contact
import app.contacts.ui.ContactsAdapter
import app.data.DataGetter
import app.diagnostics.Diagnostics
import groups.GroupRegistry
import java.util.concurrent.atomic.AtomicBoolean
import app.notifications.NotificationHelper
import app.packageinfo.ItemListener
import app.packageinfo.PackageRegistry
import app.prefs.AppSettings
import app.prefs.SettingsHolder
import app.model.AppEntry
import app.model.ContactRecord
import app.navigation.RootActivityHelper
import listeners.OnContactAppOptionClickListener
import app.dialog.MessageDialogs
import app.dialog.PremiumChecker
import app.search.SearchMenuHolder
import app.ui3.ContactLongClickListener
import app.ui3.ContactUpdateReceiver
import app.ui3.FocusTour
import app.ui3.MenuItemClickListener
import app.ui3.NewFragmentMenuListener
import app.ui3.SearchExpandListener
import app.ui3.SpecialButtonClickListener
import app.util.PackageUtils

class ContactsFragment : BasePreferenceFragment(), SearchView.OnQueryTextListener,
    SwipeRefreshLayout.OnRefreshListener, ItemListener, OnContactAppOptionClickListener {
    /**
     * Set only once onViewCreated has registered it; onDestroyView and onResume check it for null
     * before use.
     */
    var contactUpdateReceiver: ContactUpdateReceiver? = null
    lateinit var contactsAdapter: ContactsAdapter
    lateinit var prefs: AppSettings
    var searchMenuHolder: SearchMenuHolder? = null
    lateinit var contactClickListener: ContactClickListener
    /**
     * List style saved in onPause and compared in onResume to detect that the style setting
     * changed while the screen was away.
     */
    lateinit var previousStyle: String
    lateinit var binding: ContactsBinding
    lateinit var helper: ContactsReader
    lateinit var bottomBar: SpecialButtons
    lateinit var launcher: ContactLauncher
    lateinit var defaultGetter: DataGetter
    lateinit var tutorial: FocusTour
    lateinit var groupsGetter: DataGetter
    lateinit var nonContactsGetter: NotificationHelper
    /**
     * Atomic flag readable from both the IO loader and the main thread; it starts false.
     */
    val loadingState = AtomicBoolean(false)

    /**
     * Called by SenderLoader for each loaded sender; the type and package are registered before
     * the installed check, so they are recorded even for apps that are not installed.
     */
    override fun onItemLoaded(item: SenderItem) {
        PackageRegistry.registerType(item.role, item.packageName, item.type)
        PackageRegistry.registerPackage(item.role, item.packageName, item.normalize)
        val senderItems = prefs.getDynamicSenders()
        // A null sender list adds nothing; otherwise the item is added only if no stored sender
        // has the same package name, so repeats never duplicate an entry.
        if (senderItems != null && senderItems.none { it.packageName == item.packageName }) {
            prefs.addDynamicSender(item)
        }
        val context = getContext()
        val packageName = item.packageName
        // Only offer the new app when it is installed
        try {
            // Used only as an existence test: NameNotFoundException means the package is absent,
            // and the method returns without showing the dialog.
            context.packageManager.getPackageInfo(packageName, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        }
        val activity = getActivity()
        // With no attached activity the dialog is skipped, but the registration above has already
        // happened.
        if (activity != null) {
            val message = String.format(
                getString(R.string.new_app_message),
                PackageUtils.getAppLabel(getContext(), item.packageName)
            )
            val icon = PackageUtils.getAppIcon(240, getContext(), item.packageName)
            MessageDialogs.showDialog(
                null, activity, "new_app_available_dialog", R.string.new_app_title, message, null, null,
                android.R.string.yes, DialogButtonAction(25, this), android.R.string.no, null, icon, null, 0
            )
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The id variable tracks the view being looked up, so if a lookup fails it names the first
        // missing child in the exception thrown below.
        val inflate =
            getLayoutInflater().inflate(R.layout.fragment_contacts, container, false)
        // Each nested check moves id on to the next view before searching for it. For example, if
        // contacts_list is absent, id is still R.id.contacts_list when the chain falls through,
        // and the message reports that resource name.
        var id = R.id.j5_wrapper
        val specialExpandWrapper = ViewBindings.findChildViewById<ExpandableLayout>(inflate, R.id.j5_wrapper)
        if (specialExpandWrapper != null) {
            id = R.id.j5_wrapper_inner
            val specialLinearWrapper =
                ViewBindings.findChildViewById<ConstraintLayout>(inflate, R.id.j5_wrapper_inner)
            if (specialLinearWrapper != null) {
                id = R.id.contacts_list
                val recyclerView =
                    ViewBindings.findChildViewById<FastScrollRecyclerView>(inflate, R.id.contacts_list)
                if (recyclerView != null) {
                    id = R.id.new_chat_btn
                    val fab = ViewBindings.findChildViewById<FloatingActionButton>(inflate, R.id.new_chat_btn)
                    if (fab != null) {
                        id = R.id.first_special_button
                        val customFirstBtn =
                            ViewBindings.findChildViewById<ImageTextView>(inflate, R.id.first_special_button)
                        if (customFirstBtn != null) {
                            id = R.id.second_special_button
                            val customSecondBtn =
                                ViewBindings.findChildViewById<ImageTextView>(inflate, R.id.second_special_button)
                            if (customSecondBtn != null) {
                                id = R.id.third_special_button
                                val customThirdBtn =
                                    ViewBindings.findChildViewById<ImageTextView>(inflate, R.id.third_special_button)
                                if (customThirdBtn != null) {
                                    id = R.id.contacts_refresh_layout
                                    val refreshLayout = ViewBindings.findChildViewById<SwipeRefreshLayout>(
                                        inflate,
                                        R.id.contacts_refresh_layout
                                    )
                                    if (refreshLayout != null) {
                                        id = R.id.toolbar
                                        val toolbar =
                                            ViewBindings.findChildViewById<MaterialToolbar>(inflate, R.id.toolbar)
                                        if (toolbar != null) {
                                            // The root of the layout is cast to CoordinatorLayout;
                                            // a different root type would throw ClassCastException
                                            // here.
                                            val rootView = inflate as CoordinatorLayout
                                            binding = ContactsBinding(
                                                rootView = rootView,
                                                specialExpandWrapper = specialExpandWrapper,
                                                specialLinearWrapper = specialLinearWrapper,
                                                recyclerView = recyclerView,
                                                searchButton = fab,
                                                specialButtonConfigureApp = customFirstBtn,
                                                specialButtonEditContact = customSecondBtn,
                                                specialButtonPin = customThirdBtn,
                                                refreshLayout = refreshLayout,
                                                toolbar = toolbar
                                            )
                                            return rootView
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = inflate.resources.getResourceName(id)
        // Reached only when some required child is null, so a layout lacking any of these views
        // fails at once instead of leaving binding unset.
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        // The receiver is registered in onViewCreated, again for each new view. It is null if that
        // method never got that far, so unregistering is skipped.
        val receiver = contactUpdateReceiver
        if (receiver != null) {
            LocalBroadcastManager.getInstance(getContext()).unregisterReceiver(receiver)
        }
        super.onDestroyView()
    }

    override fun onPause() {
        super.onPause()
        // Saved here so that onResume can compare it with the current value; "0" is the fallback
        // when the preference is unset.
        previousStyle = prefs.sharedPrefs.getString("contacts_list_style", "0")
        val tour = tutorial.tour
        // Only a non-null tour is dismissed.
        if ((tour != null || FocusTour.tourShown) && tour != null) {
            tour.dismiss()
        }
    }

    override fun onResume() {
        super.onResume()
        // The special buttons are closed each time the screen comes back.
        bottomBar.close()
        // A list whose source already holds items reloads with false, as refreshNoAnimation does;
        // an empty list reloads with true, as pull-to-refresh does.
        if ((contactsAdapter.contactsData.source as ArrayList<*>).isNotEmpty()) {
            refresh(false)
        } else {
            refresh(true)
        }
        // If the style changed, a new vertical LinearLayoutManager (orientation 1) is set and the
        // adapter is attached again, so every row is rebound.
        if (prefs.sharedPrefs.getString("contacts_list_style", "0") != previousStyle) {
            binding.recyclerView.setLayoutManager(LinearLayoutManager(getContext(), 1, false))
            binding.recyclerView.setAdapter(contactsAdapter)
        }
        val receiver = contactUpdateReceiver
        if (receiver != null) {
            val pendingActions = receiver.pendingActions
            // The size is read before the loop, so only the actions queued so far run. With 3
            // queued, poll runs 3 times, and anything queued meanwhile waits for the next resume.
            val size = pendingActions.size
            for (i in 0 until size) {
                pendingActions.poll().invoke()
            }
        }
    }

    override fun onViewCreated(
        view: View, savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        // Settings must be loaded first, because the getters, launcher and checks below all take
        // prefs.
        prefs = SettingsHolder.getInstance(getContext())
        groupsGetter = DataGetter(GroupRegistry(), prefs)
        nonContactsGetter = NotificationHelper(ContactCache(), prefs)
        // When settings say SMS is enabled but the system reports no default SMS package, the
        // stored SMS state is reset.
        if (prefs.isSmsEnabled() && Telephony.Sms.getDefaultSmsPackage(getContext()) == null) {
            prefs.resetSmsState(getContext())
        }
        // helper is built before defaultGetter and launcher, which both take it.
        helper = ContactsReader(getContext())
        defaultGetter = DataGetter(prefs, helper)
        launcher = ContactLauncher(prefs, helper)
        // The adapter starts empty; contacts arrive later through updateContacts.
        contactsAdapter = ContactsAdapter(
            getContext(),
            ArrayList(),
            this
        )

        binding.recyclerView.setItemAnimator(AllowAllFilter())
        val handler = Handler()
        // The same fastScrolling ref goes to both the fast-scroll listener and
        // BottomBarScrollListener, so they share one mutable flag; the second flag starts true.
        val fastScrolling = Ref.BooleanRef()
        binding.recyclerView.setOnFastScrollStateChangeListener(DataGetter(this, fastScrolling))
        val objects = Ref.BooleanRef()
        objects.element = true
        binding.recyclerView.addOnScrollListener(BottomBarScrollListener(this, fastScrolling, objects, handler))
        binding.recyclerView.setAdapter(contactsAdapter)
        // The spinner shows from the start, before the first load.
        binding.refreshLayout.setRefreshing(true)
        binding.refreshLayout.setOnRefreshListener(this)
        val activity = getActivity()
        if (activity != null) {
            val menuBinding = binding
            val holder = SearchMenuHolder(menuBinding, activity, this)
            searchMenuHolder = holder
            // The search item, its SearchView and the expand listener are stored on the holder,
            // which updateContacts later reads to re-run the current query.
            val toolbar = holder.toolbar as MaterialToolbar
            val searchItem = toolbar.menu.findItem(R.id.menu_search)
            holder.searchMenuItem = searchItem
            val searchView = searchItem.actionView as SearchView
            holder.searchView = searchView
            searchView.setOnQueryTextListener(this)
            (holder.searchMenuItem as MenuItem).setOnActionExpandListener(SearchExpandListener(holder))
            menuBinding.searchButton.setOnClickListener(ClickDispatcher(2, holder))
            val longClickListener = ContactLongClickListener(holder)
            val fab: View = menuBinding.searchButton
            fab.setOnLongClickListener(longClickListener)
            fab.stateListAnimator = AnimatorInflater.loadStateListAnimator(activity, R.animator.fab_state)
            toolbar.menu.findItem(R.id.menu_settings).setOnMenuItemClickListener(NewFragmentMenuListener())
            val randomIconItem = toolbar.menu.findItem(R.id.menu_premium)
            // One of four icons is picked at random
            val iconRes = when ((1..4).random()) {
                1 -> R.drawable.ic_premium_crown
                2 -> R.drawable.ic_premium_diamond
                3 -> R.drawable.ic_premium_star
                else -> R.drawable.ic_premium_gift
            }
            randomIconItem.setIcon(ContextCompat.getDrawable(toolbar.context, iconRes))
            randomIconItem.setOnMenuItemClickListener(MenuItemClickListener(holder, 4))
            val rootActivity = RootActivityHelper.getRootActivity()
            // Billing wiring is skipped when no root activity is available.
            if (rootActivity != null) {
                val billingManager = rootActivity.getBilling()
                billingManager.runWhenReady(BillingReadyAction(billingManager, 5, holder))
            }
            toolbar.menu.findItem(R.id.menu_support).setOnMenuItemClickListener(MenuItemClickListener(holder, 0))
            toolbar.menu.findItem(R.id.menu_translate).setOnMenuItemClickListener(MenuItemClickListener(holder, 1))
            toolbar.menu.findItem(R.id.menu_community).setOnMenuItemClickListener(MenuItemClickListener(holder, 2))
            toolbar.menu.findItem(R.id.menu_rate).setOnMenuItemClickListener(MenuItemClickListener(holder, 3))
        }
        // The tour, special buttons and click listener all take the adapter and binding built
        // above, so this order must be kept.
        tutorial = FocusTour(
            requireActivity(), contactsAdapter, binding
        )
        val barBinding = binding
        val barPrefs = prefs
        val barActivity = requireActivity()
        val barAdapter = contactsAdapter
        val buttons = SpecialButtons()
        buttons.binding = barBinding
        buttons.prefs = barPrefs
        buttons.activity = barActivity
        buttons.adapter = barAdapter
        barBinding.specialButtonPin.setOnClickListener(SpecialButtonClickListener(buttons, 0))
        barBinding.specialButtonConfigureApp.setOnClickListener(SpecialButtonClickListener(buttons, 1))
        barBinding.specialButtonEditContact.setOnClickListener(SpecialButtonClickListener(buttons, 2))
        val disappearingAnimator = AnimatorInflater.loadAnimator(barActivity, R.animator.special_button_disappear)
        val appearingAnimator = AnimatorInflater.loadAnimator(barActivity, R.animator.special_button_appear)
        val transition = LayoutTransition()
        // LayoutTransition type 2 is APPEARING and type 3 is DISAPPEARING, so buttons animate as
        // they are added to or removed from the wrapper.
        transition.setAnimator(2, appearingAnimator)
        transition.setAnimator(3, disappearingAnimator)
        barBinding.specialLinearWrapper.layoutTransition = transition
        bottomBar = buttons
        contactClickListener = ContactClickListener(
            requireActivity(), bottomBar, launcher, contactsAdapter, prefs
        )
        // Row actions from the adapter go to the click listener, which drives the bottom bar and
        // launcher.
        contactsAdapter.actions = contactClickListener
        previousStyle = prefs.sharedPrefs.getString("contacts_list_style", "0")
        // The loader is given this fragment as its ItemListener, so loaded senders come back
        // through onItemLoaded.
        SenderLoader(getContext(), this)
        // The receiver can trigger refreshNoAnimation through the Action, so a broadcast update
        // reloads without the first-load flag.
        val receiver = ContactUpdateReceiver(
            binding, contactsAdapter, groupsGetter, nonContactsGetter, Action { refreshNoAnimation() }, getActivity()
        )

        contactUpdateReceiver = receiver
        // It is registered once per created view and paired with the unregister in onDestroyView.
        LocalBroadcastManager.getInstance(getContext()).registerReceiver(
            receiver, IntentFilter("contacts_list_updated")
        )
        if (PremiumChecker.isNotificationListenerEnabled(getContext())) {
            // The listener component is disabled (state 2) and then enabled again (state 1), with
            // flag 1 so the app is not killed, only when no listener instance exists yet.
            if (NotificationListener.instance == null) {
                getContext().getPackageManager().setComponentEnabledSetting(
                    ComponentName(
                        getContext(),
                        NotificationListener::class.java
                    ), 2, 1
                )
                getContext().getPackageManager().setComponentEnabledSetting(
                    ComponentName(
                        getContext(),
                        NotificationListener::class.java
                    ), 1, 1
                )
            }
        } else if (prefs.sharedPrefs.getBoolean("contacts_notifications_enabled", true)
            || (prefs.sharedPrefs.getBoolean("grou_chat_enabled", true)
                    || !prefs.sharedPrefs.getBoolean("notifications_from_contacts_only", false))
        ) {
            // Duration -2 is LENGTH_INDEFINITE, so the prompt stays until it is dismissed or its
            // action is used.
            val btn = Snackbar.make(
                binding.rootView,
                R.string.default_sms_app_prompt, -2
            )
            btn.setAction(R.string.default_sms_app_snackbar_button, ClickDispatcher(0, this))
            btn.show()
        }
    }

    /**
     * A null query leaves the list unchanged and only closes the bottom bar.
     */
    fun search(queryText: String?) {
        val adapter = contactsAdapter
        if (queryText != null) {
            val filter = adapter.contactsData
            // The filter is locked while source is cleared and rebuilt, so a reader never sees it half
            // filled.
            synchronized(filter) {
                (filter.source as ArrayList<Any?>).clear()
                // An empty query turns filtering off and copies back every item from all.
                if (queryText.length == 0) {
                    filter.filtering = false
                    (filter.source as ArrayList<Any?>).addAll(filter.all as ArrayList<Any?>)
                } else {
                    filter.filtering = true
                    // Matching is a case-insensitive substring test in the default locale. For
                    // example, "An" becomes "an" and matches "Joanna".
                    val query = queryText.lowercase(Locale.getDefault())
                    for (contactItem in filter.all as ArrayList<Contact>) {
                        val name = contactItem.displayName()
                        val contactName = name.lowercase(Locale.getDefault())
                        if (contactName.contains(query)) {
                            (filter.source as ArrayList<Any?>).add(contactItem)
                        }
                    }
                }
            }
            // The adapter is updated after the lock is released, so the lock is held only while
            // the list is rebuilt.
            adapter.update()
        }
        bottomBar.close()
    }

    /**
     * The cached resolved apps are cleared and the default SMS package is read again, so each load
     * sees current app state.
     */
    fun refresh(shouldShowFab: Boolean) {
        Diagnostics.trace()
        val context = getContext()
        SocialsView.resolvedApps = null
        SocialsView.defaultSmsPackage = null
        SocialsView.defaultSmsPackage = Telephony.Sms.getDefaultSmsPackage(context)
        // Each call launches in a new scope on Dispatchers.IO, so the contact read runs off the
        // main thread; the flag is passed to the job.
        CoroutineScope(Dispatchers.IO).launch(block = ContactsLoadJob(this, shouldShowFab, null))
    }

    /**
     * Returning true marks the event as handled, so SearchView takes no default action.
     */
    override fun onQueryTextSubmit(query: String?): Boolean {
        search(query)
        return true
    }

    /**
     * Each keystroke filters again through search.
     */
    override fun onQueryTextChange(newText: String?): Boolean {
        search(newText)
        return true
    }

    /**
     * Pull-to-refresh reloads with true, the same flag used for an empty list on resume.
     */
    override fun onRefresh() = refresh(true)

    fun refreshNoAnimation() = refresh(false)

    override fun onContactAppOptionClick(contact: ContactRecord, item: AppEntry) {
        // If no root activity exists the click is ignored; entry types 2 and 3 become the
        // launcher's two boolean flags.
        val activity = RootActivityHelper.getRootActivity() ?: return
        launcher.launch(contact, activity, item.target, item.type == 2, item.type == 3)
    }

    companion object {
        @JvmStatic
        fun updateFab(fragment: ContactsFragment) {
            // Direction 1 means down: the button is shown only while the list can still scroll
            // down, and is otherwise left as it is.
            if (fragment.binding.recyclerView.canScrollVertically(1)) {
                fragment.binding.searchButton.show()
            }
        }

        @JvmStatic
        fun updateContacts(
            fragment: ContactsFragment, contacts: ArrayList<*>, animate: Boolean
        ) {
            // ArrayList hashCode depends on contents, so a new list with the same contents skips
            // the rebuild and only traces.
            if (fragment.contactsAdapter.items.hashCode() != contacts.hashCode()) {
                Diagnostics.trace()
                val contactsAdapter = fragment.contactsAdapter
                synchronized(contactsAdapter) {
                    // The stored items are reloaded on each update; a null result throws here
                    // because of the !! operator.
                    val storedItems = contactsAdapter.store.loadItems()!!
                    contactsAdapter.storedItems = storedItems
                    val filter = contactsAdapter.contactsData
                    // The new list replaces source, and groups are cleared before rebuild, so no
                    // grouping from the old list remains.
                    filter.source = contacts
                    (contactsAdapter.contactsData.groups as HashMap<*, *>).clear()
                    contactsAdapter.contactsData.rebuild()
                }
                fragment.contactsAdapter.update()
                // The layout animation runs only when the caller asks for it.
                if (animate) {
                    fragment.binding.recyclerView.scheduleLayoutAnimation()
                }

                val holder = fragment.searchMenuHolder
                if (holder != null) {
                    val currentQuery: CharSequence? = (holder.searchView as SearchView).query
                    // The new source replaced any filtered list, so a non-blank query is run
                    // again. A query made only of spaces is skipped.
                    if (!currentQuery.isNullOrBlank()) {
                        val query: CharSequence? = (holder.searchView as SearchView).query
                        fragment.search(query?.toString() ?: "")
                    }
                }
            } else {
                Diagnostics.trace()
            }
        }
    }
}
