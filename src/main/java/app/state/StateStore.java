/*
 * Holds one StateValue for the given int in a mutable state created with the default policy.
 */
package app.state;

import runtime.MutableValue;
import runtime.StateFactory;
import runtime.StatePolicy;

public final class StateStore implements StateSource {

    public final MutableValue store;

    public StateStore(int value) {
        this.store = StateFactory.newState(new StateValue(value), StatePolicy.DEFAULT);
    }
}
