/*
 * Resumption frame for StateFlowImpl.collect, with fields for the owner, a job, the collector, a
 * StateFlowSlot and a pending value.
 */
package flow;

import coroutines.Continuation;

import intrinsics.CoroutineState;

import jobs.Job;

import suspend.ContinuationImpl;

public final class SlotCollectContinuation extends ContinuationImpl {
    public final StateFlowImpl owner2;
    public StateFlowImpl owner;
    public Job result;
    public int label;
    public Object value;
    public FlowCollector collector;
    public StateFlowSlot slot;
    public Object pending;

    public SlotCollectContinuation(StateFlowImpl owner, Continuation completion) {
        super(completion);
        this.owner2 = owner;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.pending = obj;
        this.label |= 0x80000000;
        this.owner2.collect(null, this);
        return CoroutineState.COROUTINE_SUSPENDED;
    }
}
