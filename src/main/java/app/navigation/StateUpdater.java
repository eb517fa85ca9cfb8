/*
 * Writes incoming values into a MutableValue: mode 0 stores a Boolean and any other mode stores a
 * Configuration.
 */
package app.navigation;

import android.content.res.Configuration;

import app.compose.MutableValue;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StateUpdater extends Lambda implements Function1 {

    public final MutableValue state;

    public final int mode;

    public StateUpdater(MutableValue state, int mode) {
        super(1);
        this.mode = mode;
        this.state = state;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (mode) {
            case 0:
                Boolean bool = (Boolean) obj;
                // A null Boolean throws here instead of being stored.
                Intrinsics.checkNotNull(bool);
                state.setValue(bool);
                break;

            default:
                Configuration config = (Configuration) obj;
                // Storing a copy means the state does not change if the caller later mutates the
                // Configuration it passed in.
                state.setValue(new Configuration(config));
                break;
        }
        return Unit.INSTANCE;
    }
}
