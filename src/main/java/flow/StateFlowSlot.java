/*
 * Per-collector slot of a StateFlowImpl whose _state is null while the slot is free. tryAllocate
 * claims the slot and freeLocked releases it.
 */
package flow;

import coroutines.Continuation;

import flowsupport.FlowSymbols;
import flowsupport.SharedFlowBase;
import flowsupport.SharedFlowSlot;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class StateFlowSlot extends SharedFlowSlot {
    public static final AtomicReferenceFieldUpdater STATE_UPDATER = AtomicReferenceFieldUpdater.newUpdater(StateFlowSlot.class, Object.class, "_state");
    private volatile Object _state;

    @Override
    public final boolean tryAllocate(SharedFlowBase flow) {
        StateFlowImpl owner = (StateFlowImpl) flow;
        AtomicReferenceFieldUpdater atomicReferenceFieldUpdater = STATE_UPDATER;
        // A non-null state means the slot is taken, so allocation fails. Otherwise the slot is
        // claimed by storing FlowInternals.NONE.
        if (atomicReferenceFieldUpdater.get(this) != null) {
            return false;
        }
        atomicReferenceFieldUpdater.set(this, FlowInternals.NONE);
        return true;
    }

    @Override
    public final Continuation[] freeLocked(SharedFlowBase flow) {
        // Clearing the state to null makes the slot allocatable again. Returning NO_RESUMES means
        // no continuation needs resuming.
        STATE_UPDATER.set(this, null);
        return FlowSymbols.NO_RESUMES;
    }
}
