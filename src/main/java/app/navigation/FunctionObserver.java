/*
 * Adapts a one-argument function to a lifecycle Observer and forwards each changed value to that
 * function.
 */
package app.navigation;

import androidx.lifecycle.Observer;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class FunctionObserver implements Observer {

    public final Function1 function;

    public FunctionObserver(StateUpdater function) {
        this.function = function;
    }

    @Override
    public final void onChanged(Object obj) {
        this.function.invoke(obj);
    }

    /**
     * Two observers are equal only when both are FunctionObserver instances wrapping equal
     * functions, and hashCode follows the function. A fresh wrapper around the same function
     * therefore matches an earlier one, for example when looking it up to remove it.
     */
    @Override
    public final boolean equals(Object obj) {
        boolean z = false;

        if (obj instanceof Observer) {
            boolean instance = obj instanceof FunctionObserver;
            if (instance) {
                Function1 otherFunction = ((FunctionObserver) obj).function;
                z = Intrinsics.areEqual(this.function, otherFunction);
            }
        }
        return z;
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
