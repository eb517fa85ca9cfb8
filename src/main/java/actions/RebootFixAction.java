package actions;

import android.app.Activity;

import app.dialog.PremiumChecker;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Dialog button callbacks merged into one class; kind picks the body. Kind 1 opens the
 * notification-listener settings; kind 2 only closes the notification-access prompt.
 */
public final class RebootFixAction implements Function1<Object, Unit> {
    public final Activity activity;
    public final int kind;

    public RebootFixAction(Activity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Unit invoke(Object dialog) {
        // Only kind 1 acts. Kind 2 and any other kind just return, and the dialog argument is
        // never read.
        if (kind == 1) {
            PremiumChecker.openNotificationSettings(activity);
        }
        return Unit.INSTANCE;
    }
}
