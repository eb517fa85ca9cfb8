/*
 * Hosts the main dashboard: onCreate inflates the layout, builds the billing manager, and either
 * calls restartAtIntro or shows a ContactsFragment in the settings container. On a fresh start it
 * then counts the launch for the rating prompt and may show the rating dialog, then validates the
 * stored apps order, then starts a background sync check; a dialog shown at either step ends that
 * chain early. The static instance is set at the start of onCreate and cleared in onDestroy, and
 * visible follows onResume and onPause.
 */
package io.valmevel.dmme.activities;

import app.prefs.AppSettings;
import app.prefs.SettingsHolder;
import app.util.AppHelpers;

import app.callbacks.BillingCallback;

import Q4.RateDialog;

import kotlin.jvm.internal.Ref;

import app.listeners.NavigateListener;

import app.navigation.ActivityLaunchAction;
import app.navigation.RootActivityHelper;
import app.navigation.BackPressHandler;

import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentContainerView;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBindings;

import app.support.ActivityHolder;

import com.google.android.gms.ads.AdView;
import app.binding.DashboardBinding;

import contacts.ContactViewHolder;
import app.contacts.ui2.BasePreferenceFragment;
import app.contacts.ui2.ContactsFragment;

import app.ui.ActionHandler;
import app.actions.ActionTask;
import app.model.AppEntry;
import app.executors.TaskExecutor;
import app.packageinfo.PackageRegistry;
import tasks.HideBarRunnable;
import app.sync.SyncCheckListener;
import appsync.SerializableHolder;
import appsync.SyncCheckTask;
import app.dialog.MessageDialogs;
import app.dialog.MessageDialogsCompanion;
import app.dialog.PremiumChecker;
import app.dialog.TimeoutRunnable;

import io.valmevel.dmme.DMMe;
import io.valmevel.dmme.R;
import io.valmevel.dmme.utils.loader.SenderItem;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import app.billing.BillingManager;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Reflection;

public final class RootActivity extends AppCompatActivity {

	public DashboardBinding binding;
	public BillingManager billing;
	public ActivityHolder activityHolder;
	/**
	 * Taken from the application at construction and never reassigned; if DMMe.instance was null
	 * then, onCreate uses a separate SettingsHolder instance locally, while the night-mode step
	 * and the shown_subscription half of the subscription test, which read this field, are
	 * skipped.
	 */
	public final AppSettings settings;
	/**
	 * Created on a fresh start only; after a restore it stays null and the restored fragments are
	 * used.
	 */
	public ContactsFragment mainFragment;
	/**
	 * Fragment shown in R.id.settingsContainer, kept current by showFragment, the back-stack
	 * listener and the fallback at the end of onCreate.
	 */
	public Fragment currentFragment;
	public boolean ratingDialogShown;
	/**
	 * Whether the screen is in the foreground.
	 */
	public boolean visible;
	public static RootActivity instance;
	public static final RootActivityHelper Companion = new RootActivityHelper();

	/**
	 * Reads DMMe.instance while holding the lock on DMMe's Kotlin class object; a null application
	 * leaves settings null for the life of this activity.
	 */
	public RootActivity() {
		DMMe app;
		synchronized (Reflection.getOrCreateKotlinClass(DMMe.class)) {
			app = DMMe.instance;
		}
		settings = app != null ? app.settings : null;
	}

	/**
	 * Both getters return the same field, which is null until onCreate has found the required
	 * views and built the manager.
	 */
	public final BillingManager getBilling() {
		return this.billing;
	}

	public final BillingManager getBillingManager() {
		return this.billing;
	}

	@Override
	protected void onResume() {
		super.onResume();
		visible = true;
	}

	@Override
	protected void onPause() {
		super.onPause();
		visible = false;
	}

	/**
	 * The first fragment shown is not put on the back stack, so a pop never leaves the container
	 * empty. currentFragment is updated at once, even though commit only schedules the
	 * transaction.
	 */
	public final void showFragment(BasePreferenceFragment fragment) {
		FragmentManager fragmentManager = getSupportFragmentManager();
		FragmentTransaction transaction = fragmentManager.beginTransaction().replace(R.id.settingsContainer, fragment);
		if (currentFragment != null) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
		currentFragment = fragment;
	}

	@Override
	public final void onCreate(Bundle savedInstanceState) {
		// instance is published before super.onCreate, so while onCreate runs it points at an
		// activity whose binding and billing may still be null.
		synchronized (Reflection.getOrCreateKotlinClass(RootActivity.class)) {
			instance = this;
		}
		super.onCreate(savedInstanceState);
		getOnBackPressedDispatcher().addCallback(this, new BackPressHandler(this, 0));
		// A pop of the back stack leaves currentFragment on the fragment that the container shows.
		getSupportFragmentManager().addOnBackStackChangedListener(() -> currentFragment = getSupportFragmentManager().findFragmentById(R.id.settingsContainer));
		// Inflated without a parent; it becomes the content view only after both required child
		// views are found.
		View root = getLayoutInflater().inflate(R.layout.activity_dashboard_compact, null, false);
		// id names the view being looked up, so the exception at the end reports the first missing
		// one.
		int id = R.id.adViewSettings;
		AdView adViewSettings = ViewBindings.findChildViewById(root, R.id.adViewSettings);
		if (adViewSettings != null) {
			id = R.id.settingsContainer;
			FragmentContainerView fragmentContainerView = ViewBindings.findChildViewById(root, R.id.settingsContainer);
			if (fragmentContainerView != null) {
				// The container view is only checked for presence; the binding keeps the root and
				// the ad view.
				binding = new DashboardBinding((ConstraintLayout) root, adViewSettings);
				BillingManager billingManager = new BillingManager(this, new BillingCallback(this, 15, this), new TaskExecutor(25), new NavigateListener(6, this));
				billing = billingManager;
				getBilling().scheduleTask();
				setContentView(binding.root);
				// Later steps fetch the activity back through this holder and skip their work when
				// it yields null.
				activityHolder = new ActivityHolder(2, new WeakReference(this));
				AppSettings settings = this.settings;
				// Local fallback only; this.settings keeps its value.
				if (settings == null)
					settings = SettingsHolder.getInstance(this);
				ActivityHolder holder = this.activityHolder;
				RootActivity activity = (RootActivity) ((WeakReference) holder.reference).get();
				if (activity != null) {
					ArrayList apps;
					// Missing contacts permission, or a null or empty apps order, sends the user
					// to the intro. Returning here skips fragments, night mode and sender
					// registration, although billing and the content view are already set up.
					if (!PremiumChecker.hasContactsPermission(activity) || (apps = settings.getAppsOrder()) == null || apps.size() == 0) {
						RootActivityHelper.restartAtIntro(this);
						return;
					}
				}
				AppSettings appSettings = this.settings;
				// force_night_mode true selects AppCompatDelegate.MODE_NIGHT_YES (2); otherwise
				// MODE_NIGHT_FOLLOW_SYSTEM (-1).
				if (appSettings != null) {
					if (appSettings.cache.getBoolean("force_night_mode", false))
						AppCompatDelegate.setDefaultNightMode(2);
					else
						AppCompatDelegate.setDefaultNightMode(-1);
				}
				Configuration configuration = this.getResources().getConfiguration();
				// 48 is Configuration.UI_MODE_NIGHT_MASK, so the cached key keeps only the night
				// bits of uiMode, for example UI_MODE_NIGHT_YES (32) whatever the device-type bits
				// are; it is null when no configuration is returned.
				ContactViewHolder.cachedBackgroundKey = configuration != null ? Integer.valueOf(configuration.uiMode & 48) : null;
				Iterable<SenderItem> dynamicSenders = settings.getDynamicSenders();
				if (dynamicSenders != null) {
					// Each sender is registered twice under its role and package name, once with
					// its normalize value and once with its type; a null list registers nothing.
					for (SenderItem senderItem : dynamicSenders) {
						PackageRegistry.registerPackage(senderItem.getRole(), senderItem.getPackageName(), senderItem.getNormalize());
						PackageRegistry.registerType(senderItem.getRole(), senderItem.getPackageName(), senderItem.getType());
					}
				}
				// In the test below && binds tighter than ||: the subscription flow runs when
				// from_intro is true, or when this.settings exists and shown_subscription is
				// false. For example, from_intro false with shown_subscription true skips it.
				Bundle extras = getIntent().getExtras();
				// Offer the subscription when coming from the intro, or when it has not been shown yet
				if (extras != null && extras.getBoolean("from_intro") || this.settings != null && !this.settings.cache.getBoolean("shown_subscription", false))
					getBilling().runWhenReady(new ActionTask(23, this));
				// break firstLaunchSetup jumps past the remaining fresh-start steps to the
				// currentFragment fallback.
				firstLaunchSetup:
				{
					// Only a fresh create adds the fragment; after recreation the fragment manager
					// restores its fragments, and the fallback after this block picks
					// currentFragment.
					if (savedInstanceState == null) {
						ContactsFragment mainFragment = this.mainFragment;
						if (mainFragment == null) {
							mainFragment = new ContactsFragment();
							this.mainFragment = mainFragment;
						}
						showFragment(mainFragment);
						ActivityHolder feedbackHolder = new ActivityHolder(this);
						// showFragment has just set currentFragment to the ContactsFragment, so
						// this branch is taken on each fresh create.
						if (currentFragment instanceof ContactsFragment) {
							M6.LibraryLog.log();
							// Several fields are assigned twice below, and the later value is the
							// one serialized into the dialog: ratingThreshold ends at 9 and
							// messageId at R.string.rating_message.
							Q4.RateDialogOptions options = new Q4.RateDialogOptions();
							P4.RateButton titleButton = options.title = new P4.RateButton(R.string.ask_for_rating_title);
							options.ratingThreshold = 7;
							options.messageId = R.string.rate_library_ask_for_rating_message;
							P4.RateButton yesButton = new P4.RateButton(0, (byte) 0);
							yesButton.textId = R.string.rate_library_yes_button;
							options.confirmButton = yesButton;
							options.noFeedbackButton = new P4.RateButton(R.string.rate_library_no_button);
							P4.RateButton laterButton = options.laterButton = new P4.RateButton(R.string.remind_me_later);
							options.neverButton = new P4.RateButton(R.string.never);
							options.feedbackMessageId = R.string.message_prefered_feedback;
							P4.FeedbackButton feedbackButton = new P4.FeedbackButton();
							feedbackButton.textId = R.string.feedback_dialog_title;
							feedbackButton.listener = null;
							options.feedbackButton = feedbackButton;
							if (U5.RatingLog.debug) Log.w("awesome_app_rating", "Set debug to false. Don't use this for production.");
							U5.RatingLog.debug = true;
							options.skipAfterConfirm = true;
							Log.d("awesome_app_rating", "Skip rating prompt after confirm: true.");
							String string = getString(R.string.message_thanks);
							options.thanksMessage = string;
							String skipMessage = "Skip rating prompt message: " + string + ".";
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", skipMessage);
							options.useBottomSheet = true;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Use bottom sheet instead of dialog: true.");
							options.confirmOnRate = true;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Confirm selection on rate: true.");
							if (U5.RatingLog.debug) Log.v("awesome_app_rating", "Set minimum launch times to 5.");
							// Each threshold is written with its own editor and apply, which saves
							// asynchronously: 5 launches and 2 days at first, then 8 launches and
							// 4 days before showing again.
							SharedPreferences prefs = getSharedPreferences("awesome_app_rate", 0);
							SharedPreferences.Editor editor = prefs.edit();
							editor.putInt("minimum_launch_times", 5);
							editor.apply();
							options.dialogTheme = R.style.RateLibraryDialogTheme;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Use custom dialog theme.");
							options.bottomSheetTheme = R.style.RateLibraryBottomSheetTheme;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Use custom bottom sheet theme.");
							if (U5.RatingLog.debug) Log.v("awesome_app_rating", "Set minimum days to 2.");
							SharedPreferences prefs2 = getSharedPreferences("awesome_app_rate", 0);
							SharedPreferences.Editor editor2 = prefs2.edit();
							editor2.putInt("minimum_days", 2);
							editor2.apply();
							if (U5.RatingLog.debug) Log.v("awesome_app_rating", "Set minimum launch times to show the dialog again to 8.");
							SharedPreferences prefs3 = getSharedPreferences("awesome_app_rate", 0);
							SharedPreferences.Editor editor3 = prefs3.edit();
							editor3.putInt("minimum_launch_times_to_show_again", 8);
							editor3.apply();
							if (U5.RatingLog.debug) Log.v("awesome_app_rating", "Set minimum days to show the dialog again to 4.");
							SharedPreferences prefs4 = getSharedPreferences("awesome_app_rate", 0);
							SharedPreferences.Editor editor4 = prefs4.edit();
							editor4.putInt("minimum_days_to_show_again", 4);
							editor4.apply();
							options.ratingThreshold = 9;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Set rating threshold to 4.");
							options.cancelable = true;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Set cancelable to true.");
							options.messageId = R.string.rating_message;
							titleButton.textId = R.string.ask_for_rating_dismiss_button;
							yesButton.textId = android.R.string.ok;
							options.y = true;
							options.customFeedback = true;
							if (U5.RatingLog.debug)
								Log.d("awesome_app_rating", "Use custom feedback instead of mail feedback: true.");
							options.feedbackMessageId = R.string.message_feedback;
							feedbackButton.textId = R.string.message_feedback_dialog;
							laterButton.textId = android.R.string.cancel;
							options.laterNeverButton = new P4.RateButton(R.string.rate_never);
							options.laterClicksBeforeNever = 2;
							if (U5.RatingLog.debug) Log.d("awesome_app_rating", "Show rate never button after 2 later button clicks.");
							feedbackButton.listener = new SerializableHolder(feedbackHolder);
							options.listener = new S4.RateDialogListener();
							// A fragment already attached under this tag stops the check: the
							// launch is not counted, but the apps order check still runs.
							if (getSupportFragmentManager().findFragmentByTag("AwesomeAppRatingDialog") != null) {
								if (U5.RatingLog.debug) Log.i("awesome_app_rating", "Stop checking conditions, rating dialog is currently visible.");
							} else {
								U5.RatingLog.debug("App launch will be counted: countAppLaunch is true.");
								// launch_times is incremented before the conditions are read, so
								// on the fifth launch the check sees 5 and meets a minimum of 5.
								int launchTimes = AppHelpers.ratingPreferences(this).getInt("launch_times", 0);
								SharedPreferences.Editor editor5 = AppHelpers.ratingPreferences(this).edit();
								int newLaunchTimes = launchTimes + 1;
								editor5.putInt("launch_times", newLaunchTimes);
								editor5.apply();
								String launchMessage = "Increased launch times by 1. It's now " + newLaunchTimes + ".";
								if (U5.RatingLog.debug) Log.v("awesome_app_rating", launchMessage);
								U5.RatingLog.info("Checking conditions.");
								boolean agreed = AppHelpers.ratingPreferences(this).getBoolean("dialog_agreed", false);
								boolean doNotShowAgain = AppHelpers.ratingPreferences(this).getBoolean("dialog_do_not_show_again", false);
								// -1 means no start was recorded. The first start stores the
								// current time, so days comes out 0, and the dialog cannot show on
								// that launch unless the stored minimum is 0.
								long timestamp = AppHelpers.ratingPreferences(this).getLong("timestamp", -1L);
								if (timestamp == -1L) {
									if (U5.RatingLog.debug) Log.d("awesome_app_rating", "First app start. Set initial remind timestamp.");
									timestamp = System.currentTimeMillis();
									SharedPreferences.Editor editor6 = AppHelpers.ratingPreferences(this).edit();
									editor6.putLong("timestamp", timestamp);
									editor6.apply();
								}
								boolean showLater = AppHelpers.ratingPreferences(this).getBoolean("dialog_show_later", false);
								long currentTimeMillis = System.currentTimeMillis();
								Date date = new Date(timestamp);
								Date now = new Date(currentTimeMillis);
								// toDays truncates, so 47 hours since the timestamp count as 1
								// day.
								long days = TimeUnit.MILLISECONDS.toDays(now.getTime() - date.getTime());
								U5.RatingLog.verbose("Is dialog agreed: " + agreed + ".");
								U5.RatingLog.verbose("Do not show again: " + doNotShowAgain + ".");
								// Each branch breaks out without a dialog if it was agreed or
								// marked never, or if days or launch_times is below its minimum.
								// Defaults apply only when a key is absent: 14 days and 5 launches
								// after a later click, 3 days and 5 launches otherwise. For
								// example, 2 days and 6 launches against minimums of 3 and 5 gives
								// no dialog, because days is short.
								ratingConditions:
								{
									if (showLater) {
										U5.RatingLog.debug("Show later button has already been clicked.");
										U5.RatingLog.verbose("Days between later button click and now: " + days + ".");
										if (U5.RatingLog.debug) Log.d("awesome_app_rating", "No custom condition to show again was set.");
										if (!agreed && !doNotShowAgain) {
											if (days < AppHelpers.ratingPreferences(this).getInt("minimum_days_to_show_again", 14) || AppHelpers.ratingPreferences(this).getInt("launch_times", 0) < AppHelpers.ratingPreferences(this).getInt("minimum_launch_times_to_show_again", 5))
												break ratingConditions;
										} else break ratingConditions;
									} else {
										if (U5.RatingLog.debug) Log.d("awesome_app_rating", "No custom condition was set.");
										U5.RatingLog.verbose("Days between first app start and now: " + days + ".");
										U5.RatingLog.debug("Show later button hasn't been clicked until now.");
										if (!agreed && !doNotShowAgain) {
											if (days < AppHelpers.ratingPreferences(this).getInt("minimum_days", 3) || AppHelpers.ratingPreferences(this).getInt("launch_times", 0) < AppHelpers.ratingPreferences(this).getInt("minimum_launch_times", 5))
												break ratingConditions;
										} else break ratingConditions;
									}
									U5.RatingLog.info("Show rating dialog now: Conditions met.");
									if (U5.RatingLog.debug) Log.d("awesome_app_rating", "In-app review from Google hasn't been activated. Showing library dialog now.");
									RateDialog dialog = new RateDialog();
									Bundle arguments = new Bundle();
									arguments.putSerializable("DialogOptions", options);
									dialog.setArguments(arguments);
									// Shown under the same tag the check above looks for, so a
									// dialog still attached on a later onCreate prevents a second
									// one.
									dialog.show(getSupportFragmentManager(), "AwesomeAppRatingDialog");
									ratingDialogShown = true;
									// Skips the apps order validation and the sync check for this
									// launch.
									break firstLaunchSetup;
								}
								U5.RatingLog.info("Don't show rating dialog: Conditions not met.");
							}
						}
						// A null activity skips the validation and goes straight to the sync
						// check.
						ActivityHolder prefsHolder = this.activityHolder;
						RootActivity prefsActivity = (RootActivity) ((WeakReference) prefsHolder.reference).get();
						appsOrderCheck:
						{
							if (prefsActivity != null) {
								try {
									// Any exception while reading or casting the stored list
									// counts as invalid and shows the warning dialog; an empty
									// list passes.
									ArrayList appEntries = settings.store.getList("apps_order");
									boolean valid = true;
									for (Object item : appEntries) {
										AppEntry entry = (AppEntry) item;
										// One entry of type 0 without a target makes the whole
										// order invalid, and the scan stops at the first such
										// entry.
										if (entry.type == 0 && entry.target == null) {
											valid = false;
											break;
										}
									}
									if (valid)
										break appsOrderCheck;
								} catch (Exception ignored) {}
								MessageDialogs.showDialog(MessageDialogsCompanion.Companion, prefsActivity, "invalid_prefs_warn_dialog", R.string.invalid_preferences_title, null, R.string.invalid_preferences_message, null, R.string.invalid_preferences_title, new ActivityLaunchAction(prefsActivity, 1), null, null, null, null, 32340);
								// After the warning dialog the sync check is skipped for this
								// launch.
								break firstLaunchSetup;
							}
						}
						ActivityHolder syncHolder = this.activityHolder;
						ActionHandler onSynced = new ActionHandler(18, settings);
						RootActivity syncActivity = (RootActivity) ((WeakReference) syncHolder.reference).get();
						// The check runs on a one-thread executor, and both Handlers post to the
						// main looper; the delayed HideBarRunnable and the TimeoutRunnable receive
						// the same BooleanRef object.
						if (syncActivity != null) {
							ExecutorService executor = Executors.newSingleThreadExecutor();
							SyncCheckTask syncTask = new SyncCheckTask(syncActivity, 0, settings);
							SyncCheckListener callback = new SyncCheckListener(syncHolder, onSynced, settings, 19);
							Handler handler = new Handler(Looper.getMainLooper());
							Handler handler2 = new Handler(Looper.getMainLooper());
							Ref.BooleanRef failed = new Ref.BooleanRef();
							// Posted 1000 ms after setup on the main thread, whenever the executor
							// actually starts the check.
							handler2.postDelayed(new HideBarRunnable(callback, 7, failed), 1000L);
							executor.execute(new TimeoutRunnable(syncTask, failed, handler2, handler, callback));
							// The thread ends once the check has run.
							executor.shutdown();
						}
					}
				}
				// Reached on fresh and restored creates unless onCreate redirected or threw. After
				// a restore this picks the last fragment the manager holds, or null if it holds
				// none.
				if (currentFragment == null) {
					List fragments = getSupportFragmentManager().getFragments();
					currentFragment = (Fragment) CollectionsKt.lastOrNull(fragments);
				}
				return;
			}
		}
		// Reached when either required view is missing; id holds the one that was not found.
		throw new NullPointerException("Missing required view with ID: ".concat(root.getResources().getResourceName(id)));
	}

	@Override
	public final void onDestroy() {
		super.onDestroy();
		// Cleared so the static field no longer references the destroyed activity.
		instance = null;
	}
}
