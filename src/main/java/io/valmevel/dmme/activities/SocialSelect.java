package io.valmevel.dmme.activities;

import app.prefs.AppSettings;

import androidx.recyclerview.widget.ItemTouchHelper;

import kotlin.jvm.internal.Intrinsics;

import app.navigation.SocialSelectClickListener;

import android.content.pm.PackageManager;
import android.os.Bundle;
import android.provider.Telephony;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import app.util.AppHelpers;
import app.packageinfo.SenderLoader;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.contacts.ui.SenderSelectionListener;

import app.contacts.ui.SenderAdapter;

import app.prefs.SettingsHolder;

import app.model.AppEntry;

import app.compat.CompatActivity;


import io.valmevel.dmme.databinding.ActivitySocialSelectBinding;
import io.valmevel.dmme.R;
import io.valmevel.dmme.utils.loader.SenderItem;

import java.util.ArrayList;
import java.util.Iterator;

import app.contacts.ContactsReader;

import app.packageinfo.ItemListener;
import app.packageinfo.PackageRegistry;

import swipe.SwipeToDismissCallback;

import androidx.core.content.ContextCompat;
import androidx.viewbinding.ViewBindings;

import app.sync.ContactsSync;

public final class SocialSelect extends CompatActivity implements SenderSelectionListener, ItemListener {
	public static final int INITIAL_INDEX = 0;
	public AppSettings prefs;
	public SenderAdapter adapter;
	public ActivitySocialSelectBinding binding;
	public ItemTouchHelper itemTouchHelper;

	/**
	 * Registers the item's type and package first, then stores it as a dynamic sender whether or
	 * not the app is installed; only the adapter is limited to installed apps.
	 */
	@Override
	public final void onItemLoaded(SenderItem item) {
		int role = item.getRole();
		String packageName = item.getPackageName();
		String type = item.getType();
		PackageRegistry.registerType(role, packageName, type);
		PackageRegistry.registerPackage(item.getRole(), item.getPackageName(), item.getNormalize());
		AppSettings prefs = getPrefs();

		prefs.addDynamicSender(item);
		Intrinsics.checkNotNullParameter(packageName, "packageName");
		boolean isInstalled;
		try {
			// Throws NameNotFoundException when the package is not installed, which is how
			// installation is checked.
			getPackageManager().getPackageInfo(packageName, 0);
			isInstalled = true;
		} catch (PackageManager.NameNotFoundException e) {
			isInstalled = false;
		}
		if (!isInstalled) {
			return;
		}
		SenderAdapter adapter = getAdapter();
		ArrayList appList = adapter.items;
		// The new row is appended at the end, after any user-ordered entries.
		AppEntry entry = new AppEntry(item.getPackageName(), 0, item.getType(), null);
		appList.add(entry);

		// The adapter is refreshed only after the list changes, so it never shows a partial
		// update.
		getAdapter().refresh();
	}

	/**
	 * Fails with an uninitialized-property error if called before onCreate assigns the adapter;
	 * the throw null after it is never reached.
	 */
	public final SenderAdapter getAdapter() {
		final SenderAdapter adapter = this.adapter;
		if (adapter != null) return adapter;
		Intrinsics.throwUninitializedPropertyAccessException("adapter");
		throw null;
	}

	public final ActivitySocialSelectBinding getBinding() {
		final ActivitySocialSelectBinding binding = this.binding;
		if (binding != null) return binding;
		Intrinsics.throwUninitializedPropertyAccessException("binding");
		throw null;
	}

	/**
	 * Moves the saved entries to the front in their saved order, keeping only those the fresh
	 * sender list still contains, then appends the rest in discovery order. Example: saved [C, A],
	 * discovered [A, B, C] gives [C, A, B]. A null saved order leaves the discovered order
	 * unchanged.
	 */
	public final ArrayList sortSenders(ArrayList savedOrder) {
		AppSettings settings = SettingsHolder.getInstance(this);
		boolean isSmsEnabled = settings.isSmsEnabled();
		ArrayList<AppEntry> senderList = AppHelpers.defaultAppsOrder(this, isSmsEnabled);
		if (savedOrder != null) {
			final ArrayList<AppEntry> newList = new ArrayList<>();
			Iterator<AppEntry> iterator = savedOrder.iterator();

			while (iterator.hasNext()) {
				AppEntry entryToAdd = iterator.next();
				// Saved entries that are no longer discovered are dropped, which also keeps a
				// duplicate in the saved order from being added twice.
				if (!senderList.contains(entryToAdd)) continue;
				senderList.remove(entryToAdd);
				newList.add(entryToAdd);
			}
			// Whatever is left in senderList was never ordered by the user, so it goes after the
			// saved entries.
			newList.addAll(senderList);
			// The result is written back into the list returned by AppHelpers.defaultAppsOrder, so the caller gets that
			// same list object, reordered.
			senderList.clear();
			senderList.addAll(newList);
		}
		return senderList;
	}

	public final AppSettings getPrefs() {
		AppSettings prefs = this.prefs;
		if (prefs != null) return prefs;
		Intrinsics.throwUninitializedPropertyAccessException("prefs");
		throw null;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Each view is looked up in turn and id records the ID just tried, so the error at the
		// bottom names the first view that is missing.
		final View inflate = getLayoutInflater().inflate(R.layout.activity_social_select, null, false);
		int id = R.id.social_select_request;
		AppCompatButton button = ViewBindings.findChildViewById(inflate, R.id.social_select_request);
		if (button != null) {
			id = R.id.social_select_empty;
			LinearLayout layout = ViewBindings.findChildViewById(inflate, R.id.social_select_empty);
			if (layout != null) {
				id = R.id.social_select_list;
				RecyclerView recyclerView = ViewBindings.findChildViewById(inflate, R.id.social_select_list);
				if (recyclerView != null) {
					id = R.id.social_select_sort;
					FloatingActionButton floatingActionButton = ViewBindings.findChildViewById(inflate, R.id.social_select_sort);
					if (floatingActionButton != null) {
						id = R.id.social_select_continue;
						AppCompatButton button2 = ViewBindings.findChildViewById(inflate, R.id.social_select_continue);
						if (button2 != null) {
							id = R.id.social_select_title;
							AppCompatTextView textView = ViewBindings.findChildViewById(inflate, R.id.social_select_title);
							if (textView != null) {
								id = R.id.social_select_hint;
								AppCompatTextView textView2 = ViewBindings.findChildViewById(inflate, R.id.social_select_hint);
								if (textView2 != null) {
									// Both text views must exist for inflation to succeed, even
									// though neither is stored in the binding.
									final RelativeLayout root = (RelativeLayout) inflate;
									final ActivitySocialSelectBinding activitySocialSelectBinding = new ActivitySocialSelectBinding();
									activitySocialSelectBinding.root = root;
									activitySocialSelectBinding.button = button;
									activitySocialSelectBinding.layout = layout;
									activitySocialSelectBinding.recyclerView = recyclerView;
									activitySocialSelectBinding.fab = floatingActionButton;
									activitySocialSelectBinding.button2 = button2;
									this.binding = activitySocialSelectBinding;
									RelativeLayout root2 = (RelativeLayout) getBinding().root;
									Intrinsics.checkNotNullExpressionValue(root2, "getRoot(...)");
									setContentView(root2);
									AppSettings settingsHolder = SettingsHolder.getInstance(this);
									prefs = settingsHolder;
									// Loads the saved app order, which decides both the list
									// contents and whether the empty state is shown.
									ArrayList oldPrefs = sortSenders(getPrefs().getAppsOrder());
									// With no senders, the empty-state layout is shown and button2
									// is disabled and recoloured so nothing can be submitted.
									if (oldPrefs.size() == 0) {
										((LinearLayout) getBinding().layout).setVisibility(View.VISIBLE);
										((AppCompatButton) getBinding().button2).setEnabled(false);
										ActivitySocialSelectBinding binding = getBinding();
										int purple200 = ContextCompat.getColor(this, R.color.purple_200);
										((AppCompatButton) binding.button2).setBackgroundColor(purple200);
									}
									AppSettings appTemp = getPrefs();
									ContactsReader contactsReader = new ContactsReader(this);
									ContactsSync service = new ContactsSync(appTemp, contactsReader);
									service.start();
									// When SMS is enabled but the device reports no default SMS
									// app, the stored SMS state is reset.
									if (getPrefs().isSmsEnabled()) {
										String default_app = Telephony.Sms.getDefaultSmsPackage(this);
										if (default_app == null) {
											getPrefs().resetSmsState(this);
										}
									}
									SenderLoader senderLoader = new SenderLoader(this, this);
									// The adapter must exist before the RecyclerView and the drag
									// callback use it, because getAdapter throws until it is set.
									adapter = new SenderAdapter(this, oldPrefs, this);
									ActivitySocialSelectBinding binding = getBinding();
									SenderAdapter adapter = getAdapter();
									((RecyclerView) binding.recyclerView).setAdapter(adapter);
									// The drag helper works on the same adapter that holds the
									// list, so reordering changes the list that is saved.
									SwipeToDismissCallback callback = new SwipeToDismissCallback(adapter, true);
									ItemTouchHelper touchHelper = new ItemTouchHelper(callback);
									itemTouchHelper = touchHelper;
									touchHelper.attachToRecyclerView((RecyclerView) getBinding().recyclerView);

									// setup button listeners
									ActivitySocialSelectBinding binding3 = getBinding();
									// Each listener gets its own index, 0, 1 or 2, which tells it
									// which control fired.
									SocialSelectClickListener listener = new SocialSelectClickListener(this, 0);
									((AppCompatButton) binding3.button2).setOnClickListener(listener);
									ActivitySocialSelectBinding binding4 = getBinding();
									listener = new SocialSelectClickListener(this, 1);
									((FloatingActionButton) binding4.fab).setOnClickListener(listener);
									ActivitySocialSelectBinding binding5 = getBinding();
									listener = new SocialSelectClickListener(this, 2);
									((AppCompatButton) binding5.button).setOnClickListener(listener);
									return;
								}
							}
						}
					}
				}
			}
		}
		// Only reached when a required view is missing from the layout.
		final String concat = "Missing required view with ID: ".concat(inflate.getResources().getResourceName(id));
		throw new NullPointerException(concat);
	}
}
