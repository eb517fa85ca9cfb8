// Modes of ActivityLambda that no project code creates: androidx.activity ComponentActivity internals
// merged into it. Kept aside, out of the build (README); ActivityLambda keeps the modes the app creates.
package app.navigation;

import app.tasks.HideBarRunnable;

final class ActivityLambdaLibraryKinds {
    public androidx.activity.ComponentActivity owner;

    public final Object invoke(int mode) {
        Object invoke;
        // Modes other than 3, 4 and 5, including 0 to 2, all build a back dispatcher.
        switch (mode) {
            case 3:
                ComponentActivity activity = this.owner;
                Bundle extras2 = null;
                // A null intent yields a factory without default arguments rather than failing.
                if (activity.getIntent() != null) extras2 = activity.getIntent().getExtras();
                invoke = new SavedStateViewModelFactory(activity.getApplication(), activity, extras2);
                break;

            case 4:
                this.owner.reportFullyDrawn();
                // Mode 4 is wanted only for its side effect, so it returns Unit.
                invoke = Unit.INSTANCE;
                break;

            case 5:
                ComponentActivity activity2 = this.owner;
                // The reporter uses the owner's fully-drawn executor, with a mode 4 lambda as its
                // callback.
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
                    // The looper is compared to tell whether the calling thread is the main
                    // thread.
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
