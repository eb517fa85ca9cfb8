/*
 * Supplies one of three view-model lookups from the owning activity as a no-argument function,
 * choosing by the mode fixed at construction: 0 gives the default provider factory, 1 gives the
 * view-model store, and any other value gives the default creation extras.
 */
package app.navigation;

import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.activity.ComponentActivity;
import androidx.activity.FullyDrawnReporter;
import androidx.activity.OnBackPressedDispatcher;
import androidx.lifecycle.SavedStateViewModelFactory;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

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

            // Any mode other than 0 or 1 lands here, so an unexpected value still returns the
            // creation extras and does not fail.
            default:
                invoke = this.owner.getDefaultViewModelCreationExtras();
                break;

        }
        return invoke;
    }
}
