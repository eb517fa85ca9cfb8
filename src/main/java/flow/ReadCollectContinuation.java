/*
 * Resumption frame for FlowOperator.emit, with fields for a collector and a result. invokeSuspend
 * saves the outcome in value, sets label's top bit, and re-enters emit on source with null and
 * this continuation.
 */
package flow;

import coroutines.Continuation;

import operators.FlowOperator;

import suspend.ContinuationImpl;

public final class ReadCollectContinuation extends ContinuationImpl {
    public int label;
    public final FlowOperator source;
    public FlowOperator collector;
    public Object value;
    public Object result;

    public ReadCollectContinuation(FlowOperator source, Continuation completion) {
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
