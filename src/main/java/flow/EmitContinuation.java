/*
 * Resumption frame for SwitchFlow.collect, with a field for a WrappedCollector. invokeSuspend
 * records the outcome in value, sets label's top bit to mark a resumption, and calls collect with
 * null and this continuation.
 */
package flow;

import coroutines.Continuation;

import flowsupport.WrappedCollector;

import suspend.ContinuationImpl;

import switching.SwitchFlow;

public final class EmitContinuation extends ContinuationImpl {
    public int label;
    public final SwitchFlow emitter;
    public WrappedCollector slot;
    public Object value;

    public EmitContinuation(SwitchFlow emitter, Continuation completion) {
        super(completion);
        this.emitter = emitter;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return this.emitter.collect(null, this);
    }
}
