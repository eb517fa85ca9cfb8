/*
 * Two-argument compose function that draws the premium features list on the subscribe activity,
 * whatever its mode. It builds seven Feature entries from string and drawable resources and looks
 * up the activity's billing manager. It passes both to PremiumFeatures together with a
 * BillingSetupAction and an ActivityCallback. The ignoreCase flag serves as the enabled value for
 * both the billing action and PremiumFeatures.
 */
package app.navigation;

import androidx.compose.runtime.Composer;
import app.premium.BillingManager;
import app.premium.Feature;
import app.subscribe.SubscribeScreenKt;
import sync.ActivityCallback;

import io.valmevel.dmme.activities.SubscribeActivity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import io.valmevel.dmme.R;

public final class TextSearchFunction extends Lambda implements Function2 {

    /**
     * Cast to SubscribeActivity whenever the function draws.
     */
    public final Object receiver;

    public final int mode;

    /**
     * Passed on as the enabled value for the billing action and for PremiumFeatures.
     */
    public final boolean ignoreCase;

    public TextSearchFunction(Object receiver, boolean ignoreCase, int mode) {
        super(2);
        this.mode = mode;

        this.receiver = receiver;
        this.ignoreCase = ignoreCase;
    }

    @Override
    public final Object invoke(Object obj0, Object obj1) {
        Object invoke;

        int i2 = 0;
        Object invoke2 = null;

        Object receiver = this.receiver;

        // The switch has only a default branch, so every mode value runs the same code.
        switch (mode) {
            default:
                Composer sub = (Composer) obj0;
                // Skips drawing only when the changed bits masked with 11 equal 2 and the composer
                // is skipping. A value of 2 gives 2 and may skip; a value of 3 gives 3 and always
                // draws.
                if ((((Number) obj1).intValue() & 11) == 2 && sub.getSkipping()) {
                    sub.skipToGroupEnd();
                } else {
                    SubscribeActivity activity = (SubscribeActivity) receiver;

                    String title1 = activity.getString(R.string.feature_messages);
                    Intrinsics.checkNotNullExpressionValue(title1, "getString(...)");
                    // The third Feature argument is false for the first two entries and true for
                    // the other five.
                    Feature f1 = new Feature(R.drawable.ic_notification_access, title1, false);

                    String title2 = activity.getString(R.string.feature_apps);
                    Intrinsics.checkNotNullExpressionValue(title2, "getString(...)");
                    Feature f2 = new Feature(R.drawable.ic_group, title2, false);

                    String title3 = activity.getString(R.string.feature_contact_notifications);
                    Intrinsics.checkNotNullExpressionValue(title3, "getString(...)");
                    Feature f3 = new Feature(R.drawable.ic_call, title3, true);

                    String title4 = activity.getString(R.string.feature_group_chats);
                    Intrinsics.checkNotNullExpressionValue(title4, "getString(...)");
                    Feature f4 = new Feature(R.drawable.ic_feature_group_chats, title4, true);

                    String title5 = activity.getString(R.string.feature_sort);
                    Intrinsics.checkNotNullExpressionValue(title5, "getString(...)");
                    Feature f5 = new Feature(R.drawable.ic_sort, title5, true);

                    String title6 = activity.getString(R.string.feature_styles);
                    Intrinsics.checkNotNullExpressionValue(title6, "getString(...)");
                    Feature f6 = new Feature(R.drawable.ic_feature_styles, title6, true);

                    String title7 = activity.getString(R.string.feature_no_ads);
                    Intrinsics.checkNotNullExpressionValue(title7, "getString(...)");

                    // The list keeps this order: messages, apps, contact notifications, group
                    // chats, sort, styles, no ads.
                    List premiumFeatures = java.util.Arrays.asList(new Feature[]{
                            f1, f2, f3, f4, f5, f6,
                            new Feature(R.drawable.ic_no_ads, title7, true)
                    });

                    invoke = BillingManager.Companion.getBillingHelper(activity);

                    boolean enabled = this.ignoreCase;
                    // Each draw creates new BillingSetupAction and ActivityCallback objects. When
                    // the billing action runs, it does its own billing-manager lookup instead of
                    // reusing the one passed here.
                    SubscribeScreenKt.PremiumFeatures(
                            premiumFeatures,
                            new BillingSetupAction(activity, enabled),
                            new ActivityCallback(activity, 24),
                            (BillingManager) invoke,
                            enabled,
                            sub,
                            4104,
                            0
                    );
                }
                invoke = Unit.INSTANCE;
                break;

        }
        return invoke;
    }
}
