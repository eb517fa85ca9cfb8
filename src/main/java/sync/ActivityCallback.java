package sync;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * The reboot step's button: the wizard closes, for the user to restart the device. Kind 24 is the
 * paywall's close button, which goes back as the back key does.
 */
public final class ActivityCallback implements Function1<Object, Unit>, Function0<Unit> {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object dialog) {
        // The dialog argument is ignored, so both forms act the same.
        return invoke();
    }

    @Override
    public Unit invoke() {
        // Every kind goes back as the back key does; kind is stored but never read here.
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
