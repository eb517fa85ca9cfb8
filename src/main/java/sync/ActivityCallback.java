package sync;

import android.app.Activity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * The reboot step's button: the wizard closes, for the user to restart the device.
 */
public final class ActivityCallback implements Function1<Object, Unit> {
    public final Activity activity;
    public final int kind;

    public ActivityCallback(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object dialog) {
        activity.onBackPressed();
        return Unit.INSTANCE;
    }
}
