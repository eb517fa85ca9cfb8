package io.valmevel.dmme;

import app.prefs.AppSettings;
import app.prefs.SettingsHolder;

import app.premium.BillingHelper;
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
		// Billing is configured and published in BillingHelper.instance before settings load.
		BillingHelperProvider provider = BillingHelper.Companion;
		BillingHelper billing = provider.getBillingHelper(this);
		billing.subscriptionId = "premium_yearly";
		billing.packageName = "year";
		BillingHelper.instance = billing;
		settings = SettingsHolder.getInstance(this);
		// Set last. RootActivity reads it in its constructor and gets null settings while it is
		// unset.
		instance = this;
	}

}
