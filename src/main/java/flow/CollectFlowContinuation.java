/*
 * Resumption frame for DistinctCollector.emit. invokeSuspend stores the outcome in result, sets
 * label's top bit to mark a resumption, and re-enters emit with null and this continuation.
 */
package flow;

import coroutines.Continuation;

import suspend.ContinuationImpl;

public final class CollectFlowContinuation extends ContinuationImpl {
    public final DistinctCollector target;
    public int label;
    public Object result;

    public CollectFlowContinuation(DistinctCollector target, Continuation completion) {
        super(completion);
        this.target = target;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.target.emit(null, this);
    }
}
