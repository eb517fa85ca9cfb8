/*
 * Builds and shows a settings list: R inflates a layout that must hold a RecyclerView and a
 * toolbar, and attaches the fragment's single adapter with a fall-down layout animation. i0 then
 * builds a tree of entries (headers, buttons, switches, single-choice dialogs and one nested
 * filtering screen), hands it to the adapter, and reopens screens saved under the key "adapter".
 * It also registers this fragment on the adapter and wires the toolbar's navigation button. R must
 * run before i0 and b, because binding, preferencesView and layoutManager are set only there. S
 * detaches the adapter from the view and from this fragment.
 */
package io.valmevel.dmme.activities;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.activity.ComponentActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;

import de.Maxr1998.modernpreferences.preferences.choice.SingleChoiceDialogPreference;

import java.util.List;
import java.util.Stack;

import app.dmme.core.data.settings.AppPreferences;
import app.dmme.core.databinding.FragmentPreferencesBinding;
import app.dmme.core.fragments.BaseFragment;
import app.dmme.core.listeners.SmsToggleListener;

import io.valmevel.dmme.R;

import m.m.b.e;

import n.a.a.d;

import unnamed.mOnClickListener;

/** A simple [Fragment] subclass. */
public final class Preferences extends BaseFragment implements d.a {

    /**
     * Set in R and null before it. i0 reads binding.toolbar, so i0 depends on R having succeeded.
     */
    public FragmentPreferencesBinding binding;
    /**
     * Holds the same RecyclerView as binding.preferences, kept as a field so that S and b can
     * reach it.
     */
    public RecyclerView preferencesView;
    public LinearLayoutManager layoutManager;
    /**
     * Final, so one adapter lives as long as the fragment and is attached to whichever
     * RecyclerView R creates.
     */
    public final d adapter = new d(null, 1);
    /**
     * Assigned only in i0 from the AppPreferences singleton; a0 dereferences it, so a0 before i0
     * would throw a NullPointerException.
     */
    public AppPreferences prefs;

    @Override
    public View R(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with attachToRoot false, so the inflated view itself is what R returns as
        // binding.root.
        View inflate = t().inflate(R.layout.fragment_preferences, container, false);
        // i always holds the ID currently being looked up, so the exception at the end names
        // whichever required view was missing.
        int i = R.id.preferences;

        RecyclerView recyclerView = (RecyclerView) inflate.findViewById(i);

        // Each required view is checked in turn; if either lookup returns null, control falls
        // through to the throw below.
        if (recyclerView != null) {
            i = R.id.toolbar;

            MaterialToolbar materialToolbar = (MaterialToolbar) inflate.findViewById(i);

            if (materialToolbar != null) {
                ConstraintLayout constraintLayout = (ConstraintLayout) inflate;

                this.binding = new FragmentPreferencesBinding(constraintLayout, recyclerView, materialToolbar);

                o0();

                layoutManager = new LinearLayoutManager(1, false);

                RecyclerView recyclerView2 = binding.preferences;

                recyclerView2.setLayoutManager(layoutManager);
                recyclerView2.setAdapter(adapter);
                // The animation is stored here but only plays when b calls
                // scheduleLayoutAnimation.
                recyclerView2.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(o0(), R.anim.preferences_layout_fall_down));

                preferencesView = recyclerView2;

                return binding.root;
            }
        }
        // i still holds the failed ID. For example, if the RecyclerView is absent, i is
        // R.id.preferences and getResourceName gives its readable name.
        String resourceName = inflate.getResources().getResourceName(i);

        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    @Override
    public void S() {
        // Clearing adapter.d drops the reference to this fragment that i0 set. Detaching the
        // adapter keeps the reused adapter from staying attached to this RecyclerView after it
        // goes away.
        adapter.d = null;
        RecyclerView recyclerView = preferencesView;

        recyclerView.setAdapter(null);

        super.D = true;
    }

    @Override
    public void a0() {
        super.D = true;

        AppPreferences appPreferences = prefs;

        // Records on the shared preferences object that the settings screen was opened.
        appPreferences.settingsOpened = true;
    }

    @Override
    public void b(n.a.a.c_2 screen, boolean isNested) {
        // Replays the fall-down animation set up in R on the list's next layout.
        ViewGroup viewGroup = preferencesView;

        viewGroup.scheduleLayoutAnimation();
        ViewGroup viewGroup2 = preferencesView;

        float height = viewGroup2.getHeight();
        Resources resources = y();

        // The view height is scaled by screen density. For example, a height of 800 at density 2.0
        // gives an offset of 1600, which is passed to the layout manager along with screen.p_3.
        int offset = (int) (height * resources.getDisplayMetrics().density);
        LinearLayoutManager linearLayoutManager = layoutManager;
        linearLayoutManager.F1(screen.p_3, offset);
        screen.s.set(true);
        screen.m();
    }

    @Override
    public void i0(View view, Bundle savedInstanceState) {
        Context context = o();

        // Double-checked locking: the singleton is created only inside the lock and only if it is
        // still null, so concurrent callers share one instance.
        AppPreferences appPreferences = AppPreferences.instance;

        if (appPreferences == null) {
            synchronized (AppPreferences.class) {
                appPreferences = AppPreferences.instance;

                if (appPreferences == null) {
                    appPreferences = new AppPreferences(context, null);

                    AppPreferences.instance = appPreferences;
                }
            }
        }
        prefs = appPreferences;

        d preferencesAdapter = adapter;
        e activity = o0();
        Context context2 = o();

        // Same lookup as above; because instance was set there, this normally yields the same
        // object as prefs.
        AppPreferences settings = AppPreferences.instance;

        if (settings == null) {
            synchronized (AppPreferences.class) {
                settings = AppPreferences.instance;

                if (settings == null) {
                    settings = new AppPreferences(context2, null);

                    AppPreferences.instance = settings;
                }
            }
        }

        // Root builder keyed "root"; entries appear in the order root.i is called on it.
        n.a.a.c_2.a root = new n.a.a.c_2.a(activity, "root");

        activity.getString(R.string.settings_soon);
        // Kept for the testing-senders switch, which receives it as its j_2 at the end.
        String experimental = activity.getString(R.string.settings_experimental);

        n.a.a.h.a appsHeader = new n.a.a.h.a("header_apps");
        appsHeader.h(activity.getString(R.string.settings_apps_header));
        root.i(appsHeader);

        n.a.a.b changePriority = new n.a.a.b("change_priority");
        changePriority.h(activity.getString(R.string.settings_change_priority));
        changePriority.d = activity.getString(R.string.settings_change_priority_summary);
        changePriority.h = activity.getDrawable(R.drawable.ic_order);
        // The first argument tells the listeners apart: 0 is change priority, 1 translate, 2
        // community and 3 solve issues.
        changePriority.n_3 = new mOnClickListener(0, activity, settings);
        root.i(changePriority);

        n.a.a.h.b smsSupport = new n.a.a.h.b("sms_enabled");
        smsSupport.h(activity.getString(R.string.settings_sms_support));
        smsSupport.d = activity.getString(R.string.settings_sms_support_summary);
        smsSupport.h = activity.getDrawable(R.drawable.ic_sms);
        smsSupport.w = new SmsToggleListener(activity, settings);
        smsSupport.v = true;
        root.i(smsSupport);

        n.a.a.h.a contactsHeader = new n.a.a.h.a("header_contacts");
        contactsHeader.h(activity.getString(R.string.settings_contacts_header));
        root.i(contactsHeader);

        // The stored values do not follow display order: alphabetical is "0", frequency "2" and
        // last contacted "1". The saved value therefore identifies the choice, not its position in
        // the list.
        n.a.a.h.i.c_2[] sortItems = new n.a.a.h.i.c_2[3];
        sortItems[0] = new n.a.a.h.i.c_2("0",
                activity.getString(R.string.settings_sort_alphabetically),
                activity.getString(R.string.settings_sort_alphabet_summary));
        sortItems[1] = new n.a.a.h.i.c_2("2",
                activity.getString(R.string.settings_sort_frequency),
                activity.getString(R.string.settings_sort_frequency_summary));
        sortItems[2] = new n.a.a.h.i.c_2("1",
                activity.getString(R.string.settings_sort_last_contacted),
                activity.getString(R.string.settings_sort_last_contacted_summary));
        List sortList = p.l.e.l(sortItems);

        SingleChoiceDialogPreference sortContactsBy = new SingleChoiceDialogPreference("sort_contacts_by", sortList);
        sortContactsBy.h(activity.getString(R.string.settings_contacts_order));
        sortContactsBy.d = activity.getString(R.string.settings_contacts_order_summary);
        sortContactsBy.h = activity.getDrawable(R.drawable.ic_sort);
        root.i(sortContactsBy);

        n.a.a.h.b lastNameSort = new n.a.a.h.b("use_last_name_sort");
        lastNameSort.h(activity.getString(R.string.settings_sort_alphabetically_lastname));
        lastNameSort.d = activity.getString(R.string.settings_sort_alphabetically_lastname_summary);
        lastNameSort.h = activity.getDrawable(R.drawable.ic_family_name);
        root.i(lastNameSort);

        // Sub screen holding the contact filtering options
        Context builderContext = root.r;
        // Built on root's context with an empty key; its entries go into its own builder, not into
        // root.
        n.a.a.c_2.a filteringScreen = new n.a.a.c_2.a(builderContext, "");
        filteringScreen.h(activity.getString(R.string.settings_contacts_filtering));
        filteringScreen.h = activity.getDrawable(R.drawable.ic_merge);

        n.a.a.h.b hideWithoutApp = new n.a.a.h.b("hide_contacts_without_app");
        hideWithoutApp.h(activity.getString(R.string.settings_hide_contacts_without_app));
        hideWithoutApp.d = activity.getString(R.string.settings_hide_contacts_without_app_summary);
        hideWithoutApp.h = activity.getDrawable(R.drawable.ic_block);
        hideWithoutApp.v = true;
        filteringScreen.i(hideWithoutApp);

        n.a.a.h.b mergeByName = new n.a.a.h.b("merge_contacts_by_name");
        mergeByName.h(activity.getString(R.string.settings_merge_by_name));
        mergeByName.d = activity.getString(R.string.settings_merge_by_name_summary);
        mergeByName.h = activity.getDrawable(R.drawable.ic_contact_merge_by_name);
        filteringScreen.i(mergeByName);

        // The finished filtering screen is added to root as a single entry, after the last-name
        // sort entry.
        root.i(filteringScreen.j());

        n.a.a.h.i.c_2[] specialButtonItems = new n.a.a.h.i.c_2[2];
        specialButtonItems[0] = new n.a.a.h.i.c_2("favorite",
                activity.getString(R.string.settings_special_button_favorite),
                activity.getString(R.string.settings_special_button_favorite_summary));
        specialButtonItems[1] = new n.a.a.h.i.c_2("call",
                activity.getString(R.string.settings_special_button_call),
                activity.getString(R.string.settings_special_button_call_summary));
        p.l.e.l(specialButtonItems);

        n.a.a.h.a appearanceHeader = new n.a.a.h.a("header_appearance");
        appearanceHeader.h(activity.getString(R.string.settings_appearance_header));
        root.i(appearanceHeader);

        n.a.a.h.i.c_2[] listStyleItems = new n.a.a.h.i.c_2[3];
        // Values again differ from display order: compact is "1", standard "0" and comfortable
        // "2".
        listStyleItems[0] = new n.a.a.h.i.c_2("1",
                activity.getString(R.string.settings_list_style_compact), null);
        listStyleItems[1] = new n.a.a.h.i.c_2("0",
                activity.getString(R.string.settings_list_style_standard), null);
        listStyleItems[2] = new n.a.a.h.i.c_2("2",
                activity.getString(R.string.settings_list_style_comfortable), null);
        List listStyleList = p.l.e.l(listStyleItems);

        SingleChoiceDialogPreference listStyle = new SingleChoiceDialogPreference("contacts_list_style", listStyleList);
        listStyle.h(activity.getString(R.string.settings_contacts_list_style));
        listStyle.d = activity.getString(R.string.settings_contacts_list_style_summary);
        listStyle.h = activity.getDrawable(R.drawable.ic_list_style);
        root.i(listStyle);

        n.a.a.h.b forceNightMode = new n.a.a.h.b("force_night_mode");
        forceNightMode.h(activity.getString(R.string.settings_force_night_mode));
        forceNightMode.d = activity.getString(R.string.settings_force_night_mode_summary);
        // Set to false here, whereas the SMS and hide-without-app switches set v to true.
        forceNightMode.v = false;
        forceNightMode.h = activity.getDrawable(R.drawable.ic_dark_mode);
        root.i(forceNightMode);

        n.a.a.h.a aboutHeader = new n.a.a.h.a("header_about");
        aboutHeader.h(activity.getString(R.string.settings_about_header));
        root.i(aboutHeader);

        n.a.a.b translate = new n.a.a.b("translate");
        translate.h(activity.getString(R.string.action_translate));
        translate.d = activity.getString(R.string.settings_translate);
        translate.h = activity.getDrawable(R.drawable.ic_translate);
        translate.n_3 = new mOnClickListener(1, activity, settings);
        root.i(translate);

        n.a.a.b community = new n.a.a.b("community");
        community.h(activity.getString(R.string.action_community));
        community.d = activity.getString(R.string.settings_community);
        community.h = activity.getDrawable(R.drawable.ic_community);
        community.n_3 = new mOnClickListener(2, activity, settings);
        root.i(community);

        n.a.a.h.f about = new n.a.a.h.f("about");
        about.h(activity.getString(R.string.settings_about_header));
        // A fixed English literal, unlike the other summaries, which come from string resources.
        about.w = "App made to make social life easier with many social apps";
        about.h = activity.getDrawable(R.drawable.ic_info);
        root.i(about);

        n.a.a.h.a advancedHeader = new n.a.a.h.a("header_advanced");
        advancedHeader.h(activity.getString(R.string.settings_advanced_header));
        root.i(advancedHeader);

        n.a.a.b solveIssues = new n.a.a.b("solve_issues");
        solveIssues.h(activity.getString(R.string.sync_solve_title));
        solveIssues.d = activity.getString(R.string.sync_solve_prompt_select_app);
        solveIssues.h = activity.getDrawable(R.drawable.ic_error);
        solveIssues.n_3 = new mOnClickListener(3, activity, settings);
        root.i(solveIssues);

        n.a.a.h.b testingSenders = new n.a.a.h.b("testing_senders_server");
        // Attaches the experimental label string read near the top of i0.
        testingSenders.j_2 = experimental;
        testingSenders.h(activity.getString(R.string.settings_testing_senders));
        testingSenders.d = activity.getString(R.string.settings_testing_senders_summary);
        testingSenders.h = activity.getDrawable(R.drawable.ic_block);
        root.i(testingSenders);

        // Builds the whole tree and hands it to the adapter. This must come before the restore
        // below, which checks the adapter's stack size and looks up positions through it.
        preferencesAdapter.n(root.j());

        if (savedInstanceState != null) {
            // Restoring is skipped when there is no saved bundle or nothing is stored under
            // "adapter".
            d.b state = (d.b) savedInstanceState.getParcelable("adapter");

            if (state != null) {
                d restoredAdapter = adapter;

                // Reopens the screens that were open when the state was saved, on top of the
                // freshly set root screen, the stack's only entry
                if (restoredAdapter.c_4.size() == 1) {
                    // For example, if the saved positions are [7] and entry 7 is the filtering
                    // screen, that screen is pushed and the stack holds two entries. Saved
                    // positions that are not screens are skipped.
                    for (int position : state.c_4) {

                        n.a.a.b preference = restoredAdapter.k().o(position);

                        if (preference instanceof n.a.a.c_2) {
                            ((Stack) restoredAdapter.c_4).push(preference);
                        }
                    }

                    // Done only when the stack size check passed, after every saved screen has
                    // been pushed.
                    restoredAdapter.k().x = restoredAdapter;
                    restoredAdapter.a_4.b();
                }

            }
        }

        d currentAdapter = adapter;
        // Registers this fragment on the adapter; S clears this reference again.
        currentAdapter.d = this;

        // Runs b once for the adapter's current screen, so the list animates and scrolls even when
        // no restore happened.
        b(currentAdapter.k(), currentAdapter.m());

        binding.toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View v) {
                // Back is forwarded to the host only when adapter.l() returns false. If l()
                // returns null, the press does nothing.
                if (!adapter.l()) {
                    ComponentActivity hostActivity = l();

                    if (hostActivity != null) {
                        hostActivity.onBackPressed();
                    }
                }
            }
        });
    }
}
