/*
 * Resumption frame for FlowInternals.firstMatching, with fields for a transform, a source operator
 * and an ObjectRef. invokeSuspend stores the outcome in value, sets label's top bit, and re-enters
 * with null arguments plus this continuation.
 */
package flow;

import coroutines.Continuation;

import functions.StepFormHandler;

import operators.FlowOperator;

import runtime.ObjectRef;

import suspend.ContinuationImpl;

public final class CombineContinuation extends ContinuationImpl {
    public int label;
    public StepFormHandler transform;
    public FlowOperator source;
    public ObjectRef ref;
    public Object value;

    public CombineContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return FlowInternals.firstMatching(null, null, this);
    }
}
