package app.navigation;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.SavedStateViewModelFactory;

import app.tasks.HideBarRunnable;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Lazy providers for activity parts, picked by mode: 0 to 2 view-model pieces, 3 a saved-state
 * factory, 4 reports fully drawn, 5 a reporter for it, any other value a back dispatcher.
 */
public final class ActivityLambda extends Lambda implements Function0 {

    public final ComponentActivity owner;

    public final int mode;

    public ActivityLambda(ComponentActivity owner, int mode) {
        super(0);
        this.mode = mode;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        Object invoke;

        switch (mode) {
            case 0:
                invoke = this.owner.getDefaultViewModelProviderFactory();
                break;

            case 1:
                invoke = this.owner.getViewModelStore();
                break;

            case 2:
                invoke = this.owner.getDefaultViewModelCreationExtras();
                break;

            case 3:
                ComponentActivity activity = this.owner;
                Bundle extras2 = null;
                // A null intent yields a factory without default arguments rather than failing.
                if (activity.getIntent() != null) extras2 = activity.getIntent().getExtras();
                invoke = new SavedStateViewModelFactory(activity.getApplication(), activity, extras2);
                break;

            case 4:
                this.owner.reportFullyDrawn();
                invoke = Unit.INSTANCE;
                break;

            case 5:
                ComponentActivity activity2 = this.owner;
                invoke = new FullyDrawnReporter(
                        activity2.reportFullyDrawnExecutor,
                        new ActivityLambda(activity2, 4)
                );
                break;

            default:
                ComponentActivity activity3 = this.owner;
                OnBackPressedDispatcher backCallback = new OnBackPressedDispatcher(
                        new androidx.activity.d_2(activity3, 1)
                );

                int sdkVersion = Build.VERSION.SDK_INT;
                // From API 33 the dispatcher is also wired to the platform back invoker; older
                // versions skip this.
                if (sdkVersion >= 33) {
                    boolean onMainThread = Intrinsics.areEqual(
                            Looper.myLooper(),
                            Looper.getMainLooper()
                    );

                    Handler handler = null;
                    if (!onMainThread) {
                        // the back invoker observer has to be registered on the main thread
                        handler = new Handler(Looper.getMainLooper());
                        handler.post(new HideBarRunnable(activity3, 2, backCallback));
                    } else {
                        ComponentActivity._access$addObserverForBackInvoker(activity3, backCallback);
                    }
                }
                // The dispatcher is returned at once even when wiring was posted, so it may be
                // used before the observer is attached.
                invoke = backCallback;
                break;
        }
        return invoke;
    }
}
