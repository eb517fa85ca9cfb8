// Stand-in for the Google Mobile Ads SDK (not served here): its set-up calls; there is no ad network
// to reach.
package com.google.android.gms.ads;

import android.content.Context;

public final class MobileAds {
    public static Object configuration;
    public static boolean initialized;

    /** Initializes the SDK; the listener has nothing to wait for. */
    public static void initialize(Context context, Object listener) {
        initialized = true;
    }

    /** Sets the request configuration (the test devices). */
    public static void setRequestConfiguration(Object requestConfiguration) {
        configuration = requestConfiguration;
    }
}
