/*
 * Lets a waiting emitter's buffered entry be withdrawn. dispose holds the SharedFlowImpl lock and
 * clears the entry only if it is still in the buffer and still this object, then lets the flow
 * trim its tail.
 */
package flow;

import coroutines.Continuation;

import jobs.CancellableContinuation;
import jobs.DisposableHandle;

import kotlin.jvm.internal.Intrinsics;

public final class CancellableSlot implements DisposableHandle {
    public final long index;
    public final Continuation continuation;
    public final Object value;
    public final SharedFlowImpl buffer;

    public CancellableSlot(SharedFlowImpl buffer, long index, Object value, CancellableContinuation continuation) {
        this.buffer = buffer;
        this.index = index;
        this.value = value;
        this.continuation = continuation;
    }

    @Override
    public final void dispose() {
        SharedFlowImpl sharedFlow = this.buffer;
        synchronized (sharedFlow) {
            // An index below headIndex has already left the buffer, so there is nothing to clear.
            if (this.index < sharedFlow.headIndex()) {
                return;
            }
            Object[] slots = sharedFlow.buffer;
            Intrinsics.checkNotNull(slots);
            long index = this.index;
            // The index maps into the circular array by masking with length-1: with length 8,
            // index 10 lands at position 2. A different object at that position means the entry
            // was already replaced.
            if (slots[((int) index) & (slots.length - 1)] != this) {
                return;
            }
            FlowInternals.setBufferAt(slots, index, FlowInternals.NO_VALUE);
            sharedFlow.cleanupTailLocked();
        }
    }
}
