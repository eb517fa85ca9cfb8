/*
 * One-argument action on the root activity whose behaviour is fixed by mode. Mode 0 treats its
 * argument as a subscription flag and opens the subscribe screen when that flag is false. Any
 * other mode takes a confirm dialog, does nothing with it, and restarts the app at the intro
 * screen.
 */
package app.navigation;

import android.content.Intent;

import app.ui2.ConfirmDialogFragment;

import io.valmevel.dmme.activities.RootActivity;
import io.valmevel.dmme.activities.SubscribeActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ActivityLaunchAction extends Lambda implements Function1 {

    public final RootActivity activity;

    public final int mode;

    public ActivityLaunchAction(RootActivity activity, int mode) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                boolean isSubscribed = ((Boolean) obj).booleanValue();
                if (!isSubscribed) {
                    Intent intent = new Intent(activity, SubscribeActivity.class);
                    // With from_intro set, a back press on the subscribe screen starts the root
                    // activity instead of leaving.
                    intent.putExtra("from_intro", true);
                    activity.startActivity(intent);
                }
                return Unit.INSTANCE;

            default:
                // Throws if the dialog argument is null; the dialog is not used after this check.
                Intrinsics.checkNotNullParameter((ConfirmDialogFragment) obj, "<anonymous parameter 0>");
                RootActivityHelper helper = RootActivity.Companion;
                RootActivity activity = this.activity;
                Intrinsics.checkNotNullExpressionValue(activity, "$activity");

                helper.getClass();
                RootActivityHelper.restartAtIntro(activity);
                return Unit.INSTANCE;
        }
    }
}
