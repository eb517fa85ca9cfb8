/*
 * Resumption frame for DistinctCollector.emit, with fields for an upstream collector and a state.
 * invokeSuspend stores the outcome in value, sets label's top bit, and re-enters emit on source
 * with this continuation.
 */
package flow;

import coroutines.Continuation;

import suspend.ContinuationImpl;

public final class ShareCollectContinuation extends ContinuationImpl {
    public final DistinctCollector source;
    public int label;
    public DistinctCollector upstream;
    public Object value;
    public Object state;

    public ShareCollectContinuation(DistinctCollector source, Continuation completion) {
        super(completion);
        this.source = source;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.source.emit(null, this);
    }
}
