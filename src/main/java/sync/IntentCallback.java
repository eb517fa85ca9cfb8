package sync;

import android.app.Activity;
import android.content.Intent;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * A dialog button of the sync wizard that opens a screen: the app's settings or the app itself.
 */
public final class IntentCallback implements Function1<Object, Unit> {
    public final Activity activity;
    public final Intent intent;
    public final int kind;

    public IntentCallback(Activity activity, Intent intent, int kind) {
        this.activity = activity;
        this.intent = intent;
        this.kind = kind;
    }

    public IntentCallback(Intent intent, Activity activity, int kind) {
        // The same as the other constructor, with the first two arguments swapped.
        this(activity, intent, kind);
    }

    @Override
    public Unit invoke(Object dialog) {
        // A null intent makes the button do nothing, yet it still returns Unit.
        if (intent != null) {
            activity.startActivity(intent);
        }
        return Unit.INSTANCE;
    }
}
