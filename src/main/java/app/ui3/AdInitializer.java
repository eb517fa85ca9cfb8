/*
 * Has two unrelated uses, one for each constructor. The settings constructor unpacks a
 * SettingsBinding's name list and two Double lists into arrays. The activity constructor feeds ids
 * one at a time through an ItemLoader, then initializes MobileAds and loads an ad into the given
 * AdView. The untyped fields hold different kinds of objects depending on which constructor ran.
 * initializeAds and loadNextAd cast them to the types the activity constructor stores.
 */
package app.ui3;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import app.billing.AdConfig;
import app.billing.BillingManager;
import app.billing.BillingRequest;
import app.billing.ProductIds;
import app.notifications.NotificationHelper;

import common.DispatchCallback;
import common.LoadRequest;
import common.RequestSettings;

import data.SettingsBinding;

import app.diagnostics.Diagnostics;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

import loading.ItemLoader;

import kotlin.jvm.internal.Intrinsics;

public final class AdInitializer {
    public final String[] testDeviceIds;
    /**
     * Holds an int[] of deviceCount zeros after the settings constructor, or the ItemLoader used
     * by loadNextAd after the activity constructor.
     */
    public final Object initQueue;
    public final Object context;
    public final Object adView;

    /**
     * Position in testDeviceIds that loadNextAd reads next.
     */
    public int index;

    public AdInitializer(SettingsBinding config) {
        ArrayList filteredTestDevices = (ArrayList) config.firstValues;
        int deviceCount = filteredTestDevices.size();
        // deviceCount is the size of firstValues, not names, and it also sizes the int[] stored in
        // initQueue.
        testDeviceIds = (String[]) ((ArrayList) config.names).toArray(new String[deviceCount]);
        double[] elapsedTimes = new double[filteredTestDevices.size()];
        // Each element is unboxed. A non-Double element throws ClassCastException, and a null
        // element throws NullPointerException.
        for (int i = 0; i < elapsedTimes.length; i++) {
            elapsedTimes[i] = ((Double) filteredTestDevices.get(i)).doubleValue();
        }
        context = elapsedTimes;
        ArrayList filteredAdUnits = (ArrayList) config.secondValues;
        double[] elapsedTimes2 = new double[filteredAdUnits.size()];
        for (int i = 0; i < elapsedTimes2.length; i++) {
            elapsedTimes2[i] = ((Double) filteredAdUnits.get(i)).doubleValue();
        }
        adView = elapsedTimes2;
        initQueue = new int[deviceCount];
        index = 0;
    }

    public AdInitializer(FragmentActivity activity, AdView adView, BillingManager billingManager) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        this.context = activity;
        this.adView = adView;
        testDeviceIds = ProductIds.ids;
        initQueue = new ItemLoader();
        // Passes this object to an ActionHandler of kind 26, which serves as the callback for a
        // billing QUERY request.
        app.ui.ActionHandler adAction = new app.ui.ActionHandler(26, this);
        billingManager.runWithTimeout(BillingRequest.QUERY, adAction, null);
    }

    public void initializeAds() {
        try {
            ArrayList adNetworkIds = new ArrayList();
            List allAdIds = AdConfig.testDeviceIds;

            adNetworkIds.clear();
            // A null AdConfig list leaves the request configuration with an empty id list.
            if (allAdIds != null) {
                adNetworkIds.addAll(allAdIds);
            }

            MobileAds.setRequestConfiguration(new RequestSettings(adNetworkIds));
            // AdConfigHolder wraps this object as the initialization listener.
            MobileAds.initialize((Context) context, new AdConfigHolder(this));
            DispatchCallback adListener = new DispatchCallback(0);
            LoadRequest adRequest = new LoadRequest(adListener);
            ((AdView) adView).loadAd(adRequest);
        } catch (Exception e) {
            // Any exception from configuration, initialization or loading is reported here and not
            // rethrown, so the caller sees no failure.
            Diagnostics.error();
        }
    }

    public void loadNextAd() {
        // When index reaches the end of testDeviceIds, ads are initialized instead of loading
        // another id. This happens at once if the array is empty.
        if (index < testDeviceIds.length) {
            String adUnit = testDeviceIds[index];
            DispatchCallback adFlow = new DispatchCallback(15, this);
            NotificationHelper adLoadListener = new NotificationHelper(this, adFlow);
            ((ItemLoader) initQueue).load(adUnit, adLoadListener);
        } else {
            initializeAds();
        }
    }
}
