/*
 * Shows the app's settings as a preference list in a RecyclerView. onCreateView inflates the
 * layout, wires the list to a vertical LinearLayoutManager and the fragment's adapter, and keeps
 * both in fields. onViewCreated then builds the whole preference tree under headers with two
 * nested sub-screens, links the built screen to the adapter, starts a premium check through the
 * root activity's billing and restores saved adapter state. showScreen restores a screen's scroll
 * place, while onPause and onDestroy mark the settings cache stale and detach the adapter.
 */
package app.contacts.ui2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBindings;

import app.billing.BillingManager;
import app.billing.PremiumIds;
import app.navigation.RootActivityHelper;
import app.prefs.AppSettings;
import app.prefs.CachedPreferences;
import app.prefs.PrefsStore;
import app.prefs.SettingsHolder;
import app.ui.ScreenErrorCallback;

import bindings.SettingsBinding;
import callbacks.ScreenUpdateCallback;
import de.Maxr1998.modernpreferences.preferences.choice.SelectionItem;
import kotlin.jvm.internal.Intrinsics;
import app.listeners.NavigateListener;
import preferences.ActionPreference;
import preferences.PreferenceScreen;
import preferences.PreferenceScreenBuilder;
import app.dialog.PremiumChecker;
import widgets.HeaderPreference;
import widgets.SwitchPreference;

import com.google.android.gms.internal.ads.ei;
import com.google.android.gms.internal.ads.zf;
import com.google.android.material.appbar.MaterialToolbar;

import de.Maxr1998.modernpreferences.PreferencesAdapter;
import de.Maxr1998.modernpreferences.preferences.choice.SingleChoiceDialogPreference;

import io.valmevel.dmme.R;
import io.valmevel.dmme.activities.RootActivity;

import java.util.List;
import java.util.Stack;
import androidx.core.content.ContextCompat;
import kotlin.collections.CollectionsKt;

public final class SettingsFragment extends BasePreferenceFragment {
    /**
     * Settings instance fetched in onViewCreated and read in onPause; onPause throws if it was
     * never set.
     */
    public AppSettings prefs;
    /**
     * The preferences list, stored by onCreateView so that showScreen and onDestroy can reach it.
     */
    public RecyclerView preferencesView;
    /**
     * Manager shared by the list and by showScreen's scroll restore.
     */
    public LinearLayoutManager layoutManager;
    public SettingsBinding binding;
    /**
     * One adapter per fragment instance, created with a null argument. onCreateView gives it to
     * the list, and onViewCreated sets it on the built root screen.
     */
    public final PreferencesAdapter adapter = new PreferencesAdapter(null);

    /**
     * Brings a screen into view by queuing the list's layout animation and scrolling back to the
     * row and offset the screen saved. It then marks the screen shown and refreshes it. For
     * example, a screen saved at position 4 with offset 120 puts row 4 at 120 pixels below the
     * top. onCreateView must have run first.
     */
    public final void showScreen(PreferenceScreen screen) {
        Intrinsics.checkNotNullParameter(screen, "screen");
        RecyclerView view = this.preferencesView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesView");
            throw null;
        }
        // Scheduling the animation before the scroll means the rows laid out next replay the
        // fall-down animation installed in onCreateView.
        view.scheduleLayoutAnimation();
        // The screen's saved offset of that row from the list's top, in pixels.
        int offset = screen.scrollOffset;
        LinearLayoutManager layoutManager = this.layoutManager;
        if (layoutManager == null) {
            Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
            throw null;
        }
        layoutManager.scrollToPositionWithOffset(screen.scrollPosition, offset);
        screen.shown.set(true);
        screen.refresh();
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        View view = getLayoutInflater().inflate(R.layout.fragment_settings, container, false);
        // id reported when a required child view is missing
        int missingId = R.id.preferences;
        RecyclerView list = ViewBindings.findChildViewById(view, R.id.preferences);
        if (list != null) {
            missingId = R.id.screen_toolbar;
            MaterialToolbar toolbar = ViewBindings.findChildViewById(view, R.id.screen_toolbar);
            if (toolbar != null) {
                ConstraintLayout layout = (ConstraintLayout) view;
                this.binding = new SettingsBinding(layout, list, toolbar, 21);
                requireActivity();
                // Orientation 1 is RecyclerView's vertical orientation, and false keeps items in
                // top-to-bottom order.
                this.layoutManager = new LinearLayoutManager(requireActivity(), 1, false);
                SettingsBinding binding = this.binding;
                if (binding == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                RecyclerView preferenceList = (RecyclerView) binding.preferences;
                Intrinsics.checkNotNullExpressionValue(preferenceList, "preferences");
                LinearLayoutManager layoutManager = this.layoutManager;
                if (layoutManager == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("layoutManager");
                    throw null;
                }
                preferenceList.setLayoutManager(layoutManager);
                preferenceList.setAdapter(adapter);
                // This is the animation that showScreen later replays through
                // scheduleLayoutAnimation.
                preferenceList.setLayoutAnimation(AnimationUtils.loadLayoutAnimation(requireActivity(), io.valmevel.dmme.R.anim.layout_fall_down));
                // The list is stored only once its manager, adapter and animation are set, so
                // other methods always get a fully wired list.
                preferencesView = preferenceList;
                SettingsBinding binding1 = this.binding;
                if (binding1 == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                ConstraintLayout root = (ConstraintLayout) binding1.root;
                Intrinsics.checkNotNullExpressionValue(root, "getRoot(...)");
                return root;
            }
        }
        // Reached when either lookup fails; getResourceName turns the tracked id into its resource
        // name for the message.
        String message = "Missing required view with ID: ".concat(view.getResources().getResourceName(missingId));
        throw new NullPointerException(message);
    }

    @Override
    public final void onDestroy() {
        adapter.setOnScreenChangeListener(null);
        RecyclerView view = this.preferencesView;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("preferencesView");
            throw null;
        }
        view.setAdapter(null);
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        AppSettings prefs = this.prefs;
        if (prefs == null) {
            Intrinsics.throwUninitializedPropertyAccessException("prefs");
            throw null;
        }
        // Sets the same stale flag that onViewCreated sets after each direct store write.
        prefs.cache.stale = true;
    }

    @Override
    public final void onViewCreated(View view, Bundle bundle) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, bundle);
        SettingsHolder holder = AppSettings.Companion;
        Context context = getContext();
        holder.getClass();
        // prefs and settings each come from a getInstance call made with the same context.
        prefs = SettingsHolder.getInstance(context);
        FragmentActivity activity = requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        AppSettings settings = SettingsHolder.getInstance(getContext());
        PreferencesAdapter adapter = this.adapter;
        Intrinsics.checkNotNullParameter(adapter, "preferencesAdapter");
        PreferenceScreenBuilder builder = new PreferenceScreenBuilder(activity);
        Intrinsics.checkNotNullExpressionValue(activity.getString(R.string.settings_title), "getString(...)");
        // Each text and color pair is wrapped once and reused by several preferences below.
        String highlightText = activity.getString(R.string.settings_highlight_text);
        ColorStateList highlightColor = ColorStateList.valueOf(activity.getColor(android.R.color.holo_blue_light));
        ei highlightTint = new ei(highlightText, 7, highlightColor);
        String premiumText = activity.getString(R.string.settings_premium_text);
        ColorStateList premiumColor = ColorStateList.valueOf(activity.getColor(R.color.premium_badge));
        ei premiumTint = new ei(premiumText, 7, premiumColor);

        HeaderPreference premiumHeader = new HeaderPreference("header_premium");
        String premiumHeaderTitle = activity.getString(R.string.settings_premium_header_title);
        Intrinsics.checkNotNullExpressionValue(premiumHeaderTitle, "getString(...)");
        premiumHeader.title = premiumHeaderTitle;
        builder.add(premiumHeader);
        ActionPreference upgrade = new ActionPreference("upgrade");
        String upgradeTitle = activity.getString(R.string.settings_upgrade_title);
        Intrinsics.checkNotNullExpressionValue(upgradeTitle, "getString(...)");
        upgrade.title = upgradeTitle;
        upgrade.summary = activity.getString(R.string.settings_upgrade_summary);
        upgrade.icon = ContextCompat.getDrawable(activity, R.drawable.ic_premium_crown);
        // The trailing int of SettingsActionListener picks its action. Codes 0 to 5 are each used
        // exactly once in this method.
        upgrade.clickListener = new SettingsActionListener(activity, 0);
        builder.add(upgrade);

        HeaderPreference appsHeader = new HeaderPreference("header_apps");
        String appsHeaderTitle = activity.getString(R.string.settings_apps_header_title);
        Intrinsics.checkNotNullExpressionValue(appsHeaderTitle, "getString(...)");
        appsHeader.title = appsHeaderTitle;
        builder.add(appsHeader);
        ActionPreference changePriority = new ActionPreference("change_priority");
        String changePriorityTitle = activity.getString(R.string.settings_change_priority_title);
        Intrinsics.checkNotNullExpressionValue(changePriorityTitle, "getString(...)");
        changePriority.title = changePriorityTitle;
        changePriority.summary = activity.getString(R.string.settings_change_priority_summary);
        changePriority.icon = ContextCompat.getDrawable(activity, R.drawable.ic_order);
        changePriority.clickListener = new NavigateListener(7, activity);
        builder.add(changePriority);
        ActionPreference solveIssues = new ActionPreference("solve_issues");
        String solveIssuesTitle = activity.getString(R.string.settings_solve_issues_title);
        Intrinsics.checkNotNullExpressionValue(solveIssuesTitle, "getString(...)");
        solveIssues.title = solveIssuesTitle;
        solveIssues.summary = activity.getString(R.string.settings_solve_issues_summary);
        solveIssues.icon = ContextCompat.getDrawable(activity, R.drawable.ic_error);
        solveIssues.clickListener = new SettingsActionListener(activity, 5);
        builder.add(solveIssues);

        // Runs on every view creation for users that PremiumChecker does not report as premium,
        // before the matching switches are created. These four keys are therefore already false
        // when those switches are built, and each write is followed by marking the cache stale.
        // The keys must match the switch keys below exactly, including grou_chat_enabled.
        if (!PremiumChecker.isPremium(activity)) {
            // premium-only switches are turned off for other users
            PrefsStore store = settings.store;
            store.putBoolean("grou_chat_enabled", false);
            CachedPreferences cache = settings.cache;
            cache.stale = true;
            store.putBoolean("contacts_notifications_enabled", false);
            cache.stale = true;
            store.putBoolean("enable_notification_poster", false);
            cache.stale = true;
            store.putBoolean("remove_original_notifications", false);
            cache.stale = true;
        }

        HeaderPreference appearanceHeader = new HeaderPreference("header_appearance");
        String appearanceHeaderTitle = activity.getString(R.string.settings_appearance_header_title);
        Intrinsics.checkNotNullExpressionValue(appearanceHeaderTitle, "getString(...)");
        appearanceHeader.title = appearanceHeaderTitle;
        builder.add(appearanceHeader);
        // The root activity may be absent, which leaves billing null. The choice items and the
        // night mode switch below handle that case differently.
        RootActivity rootActivity = RootActivityHelper.getInstance();
        BillingManager billing;
        if (rootActivity != null) {
            billing = rootActivity.getBilling();
        } else {
            billing = null;
        }
        String firstStyleTitle = activity.getString(R.string.settings_first_style_title);
        Intrinsics.checkNotNullExpressionValue(firstStyleTitle, "getString(...)");
        // premiumTint is passed only when billing exists and reports a non-premium user. With
        // billing null, ei.badge receives null.
        ei firstStyleTint = billing != null && !billing.isPremiumUser() ? premiumTint : null;
        SelectionItem firstStyle = new SelectionItem("1", firstStyleTitle, null, ei.badge(firstStyleTint));
        String defaultStyleTitle = activity.getString(R.string.settings_default_style_title);
        Intrinsics.checkNotNullExpressionValue(defaultStyleTitle, "getString(...)");
        SelectionItem defaultStyle = new SelectionItem("0", defaultStyleTitle, null, null);
        String thirdStyleTitle = activity.getString(R.string.settings_third_style_title);
        Intrinsics.checkNotNullExpressionValue(thirdStyleTitle, "getString(...)");
        ei thirdStyleTint = billing != null && !billing.isPremiumUser() ? premiumTint : null;
        // Item keys are not in list order: they run 1, 0, 2. The initial selection 0 is therefore
        // the second, default entry.
        List styleOptions = CollectionsKt.listOf(new SelectionItem[]{firstStyle, defaultStyle, new SelectionItem("2", thirdStyleTitle, null, ei.badge(thirdStyleTint))});
        SingleChoiceDialogPreference listStyle = new SingleChoiceDialogPreference("contacts_list_style", styleOptions);
        // ChoiceChangeListener gets the preference itself, billing and activity. This one uses
        // code 1, and the sort preference below uses 0.
        listStyle.setSelectionChangeListener(new ChoiceChangeListener(listStyle, billing, activity, 1));
        String listStyleTitle = activity.getString(R.string.settings_list_style_title);
        Intrinsics.checkNotNullExpressionValue(listStyleTitle, "getString(...)");
        listStyle.setTitle(listStyleTitle);
        listStyle.setSummary(activity.getString(R.string.settings_list_style_summary));
        listStyle.setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_list_style));
        listStyle.setInitialSelection("0");
        builder.add(listStyle);
        SwitchPreference nightMode = new SwitchPreference("force_night_mode");
        nightMode.order = -1;
        String nightModeTitle = activity.getString(R.string.settings_night_mode_title);
        Intrinsics.checkNotNullExpressionValue(nightModeTitle, "getString(...)");
        nightMode.title = nightModeTitle;
        nightMode.summary = activity.getString(R.string.settings_night_mode_summary);
        nightMode.defaultValue = false;
        // Unlike the choice items, this switch also gets premiumTint when billing is null.
        if (billing == null || !billing.isPremiumUser()) {
            nightMode.tint = premiumTint;
        }
        nightMode.icon = ContextCompat.getDrawable(activity, R.drawable.ic_dark_mode);
        nightMode.changeListener = new zf(billing, 28, activity);
        builder.add(nightMode);

        HeaderPreference contactsHeader = new HeaderPreference("header_contacts");
        String contactsHeaderTitle = activity.getString(R.string.settings_contacts_header_title);
        Intrinsics.checkNotNullExpressionValue(contactsHeaderTitle, "getString(...)");
        contactsHeader.title = contactsHeaderTitle;
        builder.add(contactsHeader);
        String firstSortTitle = activity.getString(R.string.settings_first_sort_title);
        Intrinsics.checkNotNullExpressionValue(firstSortTitle, "getString(...)");
        String firstSortSummary = activity.getString(R.string.settings_first_sort_summary);
        SelectionItem firstSort = new SelectionItem("1", firstSortTitle, firstSortSummary, null);
        String secondSortTitle = activity.getString(R.string.settings_second_sort_title);
        Intrinsics.checkNotNullExpressionValue(secondSortTitle, "getString(...)");
        String secondSortSummary = activity.getString(R.string.settings_second_sort_summary);
        ei secondSortTint = billing != null && !billing.isPremiumUser() ? premiumTint : null;
        SelectionItem secondSort = new SelectionItem("2", secondSortTitle, secondSortSummary, ei.badge(secondSortTint));
        String thirdSortTitle = activity.getString(R.string.settings_third_sort_title);
        Intrinsics.checkNotNullExpressionValue(thirdSortTitle, "getString(...)");
        String thirdSortSummary = activity.getString(R.string.settings_third_sort_summary);
        ei thirdSortTint = billing != null && !billing.isPremiumUser() ? premiumTint : null;
        // Sort keys run 1, 2, 0 in list order, and the initial selection 1 is the first entry. As
        // with the style list, only the second and third items can receive premiumTint.
        List sortOptions = CollectionsKt.listOf(new SelectionItem[]{firstSort, secondSort, new SelectionItem("0", thirdSortTitle, thirdSortSummary, ei.badge(thirdSortTint))});
        SingleChoiceDialogPreference sortBy = new SingleChoiceDialogPreference("sort_contacts_by", sortOptions);
        String sortByTitle = activity.getString(R.string.settings_sort_by_title);
        Intrinsics.checkNotNullExpressionValue(sortByTitle, "getString(...)");
        sortBy.setTitle(sortByTitle);
        sortBy.setSummary(activity.getString(R.string.settings_sort_by_summary));
        sortBy.setIcon(ContextCompat.getDrawable(activity, R.drawable.ic_sort));
        sortBy.setInitialSelection("1");
        sortBy.setSelectionChangeListener(new ChoiceChangeListener(sortBy, billing, activity, 0));
        builder.add(sortBy);
        SwitchPreference lastNameSort = new SwitchPreference("use_last_name_sort");
        lastNameSort.order = -1;
        String lastNameSortTitle = activity.getString(R.string.settings_last_name_sort_title);
        Intrinsics.checkNotNullExpressionValue(lastNameSortTitle, "getString(...)");
        lastNameSort.title = lastNameSortTitle;
        lastNameSort.summary = activity.getString(R.string.settings_last_name_sort_summary);
        lastNameSort.icon = ContextCompat.getDrawable(activity, R.drawable.ic_family_name);
        builder.add(lastNameSort);

        Context builderContext = builder.context;
        // Nested screen built from the builder's own context. Its three switches go to
        // contactsScreen, not builder, and the result is added as one entry after the last-name
        // switch.
        PreferenceScreenBuilder contactsScreen = new PreferenceScreenBuilder(builderContext, "");
        String contactsScreenTitle = activity.getString(R.string.settings_contacts_screen_title);
        Intrinsics.checkNotNullExpressionValue(contactsScreenTitle, "getString(...)");
        contactsScreen.title = contactsScreenTitle;
        contactsScreen.icon = ContextCompat.getDrawable(activity, R.drawable.ic_merge);
        SwitchPreference contactsOnly = new SwitchPreference("notifications_from_contacts_only");
        contactsOnly.order = -1;
        String contactsOnlyTitle = activity.getString(R.string.settings_contacts_only_title);
        Intrinsics.checkNotNullExpressionValue(contactsOnlyTitle, "getString(...)");
        contactsOnly.title = contactsOnlyTitle;
        contactsOnly.summary = activity.getString(R.string.settings_contacts_only_summary);
        contactsOnly.icon = ContextCompat.getDrawable(activity, R.drawable.ic_contacts_only);
        contactsOnly.defaultValue = false;
        // SwitchChangeListener codes used in this method are 0, 1, 2, 4 and 5; the poster switch
        // uses a separate two-argument constructor. The hide, merge, last-name and testing
        // switches have no listener.
        contactsOnly.changeListener = new SwitchChangeListener(activity, settings, 0);
        contactsScreen.add(contactsOnly);
        SwitchPreference hideWithoutApp = new SwitchPreference("hide_contacts_without_app");
        hideWithoutApp.order = -1;
        String hideWithoutAppTitle = activity.getString(R.string.settings_hide_without_app_title);
        Intrinsics.checkNotNullExpressionValue(hideWithoutAppTitle, "getString(...)");
        hideWithoutApp.title = hideWithoutAppTitle;
        hideWithoutApp.summary = activity.getString(R.string.settings_hide_without_app_summary);
        hideWithoutApp.icon = ContextCompat.getDrawable(activity, R.drawable.ic_block);
        hideWithoutApp.defaultValue = true;
        contactsScreen.add(hideWithoutApp);
        SwitchPreference mergeByName = new SwitchPreference("merge_contacts_by_name");
        mergeByName.order = -1;
        mergeByName.defaultValue = true;
        String mergeByNameTitle = activity.getString(R.string.settings_merge_by_name_title);
        Intrinsics.checkNotNullExpressionValue(mergeByNameTitle, "getString(...)");
        mergeByName.title = mergeByNameTitle;
        mergeByName.summary = activity.getString(R.string.settings_merge_by_name_summary);
        mergeByName.icon = ContextCompat.getDrawable(activity, R.drawable.ic_merge_name);
        contactsScreen.add(mergeByName);
        builder.add(contactsScreen.build());

        HeaderPreference conversationsHeader = new HeaderPreference("header_conversations");
        String conversationsHeaderTitle = activity.getString(R.string.settings_conversations_header_title);
        Intrinsics.checkNotNullExpressionValue(conversationsHeaderTitle, "getString(...)");
        conversationsHeader.title = conversationsHeaderTitle;
        builder.add(conversationsHeader);
        SwitchPreference contactsNotifications = new SwitchPreference("contacts_notifications_enabled");
        contactsNotifications.order = -1;
        String contactsNotificationsTitle = activity.getString(R.string.settings_contacts_notifications_title);
        Intrinsics.checkNotNullExpressionValue(contactsNotificationsTitle, "getString(...)");
        contactsNotifications.title = contactsNotificationsTitle;
        contactsNotifications.summary = activity.getString(R.string.settings_contacts_notifications_summary);
        contactsNotifications.defaultValue = true;
        contactsNotifications.icon = ContextCompat.getDrawable(activity, R.drawable.ic_chat);
        contactsNotifications.changeListener = new SwitchChangeListener(activity, settings, 1);
        builder.add(contactsNotifications);
        SwitchPreference groupChat = new SwitchPreference("grou_chat_enabled");
        groupChat.order = -1;
        String groupChatTitle = activity.getString(R.string.settings_group_chat_title);
        Intrinsics.checkNotNullExpressionValue(groupChatTitle, "getString(...)");
        groupChat.title = groupChatTitle;
        groupChat.summary = activity.getString(R.string.settings_group_chat_summary);
        groupChat.icon = ContextCompat.getDrawable(activity, R.drawable.ic_group);
        groupChat.defaultValue = true;
        groupChat.changeListener = new SwitchChangeListener(activity, settings, 2);
        builder.add(groupChat);

        // The notifications header and both poster switches exist only on API 28 and above. Below
        // that, their keys are still forced false for non-premium users but have no switch.
        if (Build.VERSION.SDK_INT >= 28) {
            HeaderPreference notificationsHeader = new HeaderPreference("header_notifications");
            String notificationsHeaderTitle = activity.getString(R.string.settings_notifications_header_title);
            Intrinsics.checkNotNullExpressionValue(notificationsHeaderTitle, "getString(...)");
            notificationsHeader.title = notificationsHeaderTitle;
            builder.add(notificationsHeader);
            SwitchPreference notificationPoster = new SwitchPreference("enable_notification_poster");
            notificationPoster.order = -1;
            String notificationPosterTitle = activity.getString(R.string.settings_notification_poster_title);
            Intrinsics.checkNotNullExpressionValue(notificationPosterTitle, "getString(...)");
            notificationPoster.title = notificationPosterTitle;
            notificationPoster.summary = activity.getString(R.string.settings_notification_poster_summary);
            notificationPoster.icon = ContextCompat.getDrawable(activity, R.drawable.ic_notification_access);
            notificationPoster.tint = highlightTint;
            notificationPoster.changeListener = new SwitchChangeListener(settings, activity);
            builder.add(notificationPoster);
            SwitchPreference removeOriginal = new SwitchPreference("remove_original_notifications");
            removeOriginal.order = -1;
            // Ties this switch to the poster switch's key, so the string must match
            // enable_notification_poster exactly.
            removeOriginal.dependency = "enable_notification_poster";
            String removeOriginalTitle = activity.getString(R.string.settings_remove_original_title);
            Intrinsics.checkNotNullExpressionValue(removeOriginalTitle, "getString(...)");
            removeOriginal.title = removeOriginalTitle;
            removeOriginal.summary = activity.getString(R.string.settings_remove_original_summary);
            removeOriginal.icon = ContextCompat.getDrawable(activity, R.drawable.ic_remove_original);
            removeOriginal.tint = highlightTint;
            removeOriginal.changeListener = new SwitchChangeListener(activity, settings, 4);
            builder.add(removeOriginal);
        }

        HeaderPreference aboutHeader = new HeaderPreference("header_about");
        String aboutHeaderTitle = activity.getString(R.string.settings_about_header_title);
        Intrinsics.checkNotNullExpressionValue(aboutHeaderTitle, "getString(...)");
        aboutHeader.title = aboutHeaderTitle;
        builder.add(aboutHeader);
        ActionPreference translate = new ActionPreference("translate");
        String translateTitle = activity.getString(R.string.settings_translate_title);
        Intrinsics.checkNotNullExpressionValue(translateTitle, "getString(...)");
        translate.title = translateTitle;
        translate.summary = activity.getString(R.string.settings_translate_summary);
        translate.icon = ContextCompat.getDrawable(activity, R.drawable.ic_translate);
        translate.clickListener = new SettingsActionListener(activity, 1);
        builder.add(translate);
        ActionPreference community = new ActionPreference("community");
        String communityTitle = activity.getString(R.string.settings_community_title);
        Intrinsics.checkNotNullExpressionValue(communityTitle, "getString(...)");
        community.title = communityTitle;
        community.summary = activity.getString(R.string.settings_community_summary);
        community.icon = ContextCompat.getDrawable(activity, R.drawable.ic_community);
        community.clickListener = new SettingsActionListener(activity, 2);
        builder.add(community);
        Context aboutContext = builder.context;
        // Second nested screen, keyed about, holding the privacy policy and developer entries. Its
        // title reuses the about header's string.
        PreferenceScreenBuilder aboutScreen = new PreferenceScreenBuilder(aboutContext, "about");
        String aboutScreenTitle = activity.getString(R.string.settings_about_header_title);
        Intrinsics.checkNotNullExpressionValue(aboutScreenTitle, "getString(...)");
        aboutScreen.title = aboutScreenTitle;
        aboutScreen.icon = ContextCompat.getDrawable(activity, R.drawable.ic_info);
        ActionPreference privacyPolicy = new ActionPreference("privacy_policy");
        String privacyPolicyTitle = activity.getString(R.string.settings_privacy_policy_title);
        Intrinsics.checkNotNullExpressionValue(privacyPolicyTitle, "getString(...)");
        privacyPolicy.title = privacyPolicyTitle;
        privacyPolicy.clickListener = new SettingsActionListener(activity, 3);
        aboutScreen.add(privacyPolicy);
        ActionPreference developer = new ActionPreference("developer");
        String developerTitle = activity.getString(R.string.settings_developer_title);
        Intrinsics.checkNotNullExpressionValue(developerTitle, "getString(...)");
        developer.title = developerTitle;
        developer.clickListener = new SettingsActionListener(activity, 4);
        aboutScreen.add(developer);
        builder.add(aboutScreen.build());

        HeaderPreference advancedHeader = new HeaderPreference("header_advanced");
        String advancedHeaderTitle = activity.getString(R.string.settings_advanced_header_title);
        Intrinsics.checkNotNullExpressionValue(advancedHeaderTitle, "getString(...)");
        advancedHeader.title = advancedHeaderTitle;
        builder.add(advancedHeader);
        SwitchPreference sms = new SwitchPreference("sms_enabled");
        sms.order = -1;
        String smsTitle = activity.getString(R.string.settings_sms_title);
        Intrinsics.checkNotNullExpressionValue(smsTitle, "getString(...)");
        sms.title = smsTitle;
        sms.summary = activity.getString(R.string.settings_sms_summary);
        sms.icon = ContextCompat.getDrawable(activity, R.drawable.ic_sms);
        sms.changeListener = new SwitchChangeListener(activity, settings, 5);
        sms.defaultValue = true;
        builder.add(sms);
        SwitchPreference testingServer = new SwitchPreference("testing_senders_server");
        testingServer.order = -1;
        testingServer.tint = highlightTint;
        String testingServerTitle = activity.getString(R.string.settings_testing_server_title);
        Intrinsics.checkNotNullExpressionValue(testingServerTitle, "getString(...)");
        testingServer.title = testingServerTitle;
        testingServer.summary = activity.getString(R.string.settings_testing_server_summary);
        testingServer.icon = ContextCompat.getDrawable(activity, R.drawable.ic_block);
        builder.add(testingServer);

        // Building ends the tree. The adapter is set on the screen before the billing check
        // starts.
        PreferenceScreen screen = builder.build();
        screen.adapter = adapter;
        RootActivity rootActivity1 = RootActivityHelper.getInstance();
        // The premium check runs only when a root activity exists. runWithTimeout gets the premium
        // ids plus a success callback and an error callback, each holding this fragment and the
        // built screen.
        if (rootActivity1 != null) {
            BillingManager rootBilling = rootActivity1.getBilling();
            ScreenUpdateCallback onResult = new ScreenUpdateCallback(this, 15, screen);
            ScreenErrorCallback onError = new ScreenErrorCallback(this, 4, screen);
            rootBilling.runWithTimeout(PremiumIds.premium, onResult, onError);
        }
        // Saved adapter state is applied only after the screen is built and linked to the adapter,
        // and only when the bundle holds it under the key adapter.
        if (bundle != null) {
            PreferencesAdapter.SavedState state = (PreferencesAdapter.SavedState) bundle.getParcelable("adapter");
            if (state != null) {
                // reopen the sub screens that were open before
                adapter.loadSavedState(state);
            }
        }
        // The toolbar's navigation click is wired last; binding must have been set by
        // onCreateView, or this throws.
        SettingsBinding binding = this.binding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        ClickDispatcher navigationListener = new ClickDispatcher(1, this);
        ((MaterialToolbar) binding.toolbar).setNavigationOnClickListener(navigationListener);
    }
}
