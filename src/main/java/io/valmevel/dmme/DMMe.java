/*
 * Application class that, on create, obtains a billing helper, sets its subscription and package
 * values, and publishes it as the shared billing instance. It then loads settings, and assigns the
 * static instance last, after settings is set.
 */
package io.valmevel.dmme;

import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import app.premium.BillingManager;
import app.premium.BillingHelperProvider;

import app.core.DMMeCompanion;

import android.app.Application;

public final class DMMe extends Application {

	public static DMMe instance;

	public static final DMMeCompanion Companion = new DMMeCompanion();
	public AppSettings settings;

	@Override
	public final void onCreate() {
		super.onCreate();
		// Billing is configured and published in BillingManager.instance before settings load.
		BillingHelperProvider provider = BillingManager.Companion;
		BillingManager billing = provider.getBillingHelper(this);
		billing.subscriptionId = "premium_yearly";
		billing.packageName = "year";
		BillingManager.instance = billing;
		settings = SettingsHolder.getInstance(this);
		instance = this;
	}

}
