/*
 * Resumption frame for FlowOperator.advance. invokeSuspend saves the outcome in result and sets
 * label's top bit so the re-entered call can tell a resumption from a first call. It then calls
 * advance(0, this).
 */
package flow;

import coroutines.Continuation;

import operators.FlowOperator;

import suspend.ContinuationImpl;

public final class CollectContinuation extends ContinuationImpl {
    public int label;
    public final FlowOperator flow;
    public Object result;

    public CollectContinuation(FlowOperator flow, Continuation completion) {
        super(completion);
        this.flow = flow;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= 0x80000000;
        return this.flow.advance(0, this);
    }
}
