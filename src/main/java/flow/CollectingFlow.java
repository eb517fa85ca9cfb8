/*
 * Collects upstream through a DistinctCollector. That collector shares a previous-value holder,
 * the identity transform and the equality test with the downstream collector.
 */
package flow;

import core.UnitValue;

import coroutines.Continuation;

import flowsupport.FlowSymbols;

import functions.StepFormHandler;
import functions.UnaryFunction;

import intrinsics.CoroutineState;

import runtime.ObjectRef;
import kotlin.jvm.internal.Intrinsics;

/**
 * Drops consecutive equal values coming from upstream. It uses identity as the key and
 * Intrinsics.areEqual to compare.
 */
public final class CollectingFlow implements Flow {
    public final StepFormHandler collector;
    public final UnaryFunction transform;
    public final Flow upstream;

    public CollectingFlow(Flow flow) {
        UnaryFunction identity = IdentityFunction.INSTANCE;
        StepFormHandler equality = EqualityFunction.INSTANCE;
        this.upstream = flow;
        this.transform = identity;
        this.collector = equality;
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation completion) {
        // previous starts as FlowSymbols.NULL_MARKER, so the first value is compared with that
        // marker rather than with null. A new holder on each collect keeps separate collections
        // from sharing it.
        ObjectRef previous = new ObjectRef(0);
        Object obj = FlowSymbols.NULL_MARKER;
        previous.element = obj;
        DistinctCollector distinctCollector = new DistinctCollector(this, previous, flowCollector);
        // Only the suspended marker is passed through. Any other result from upstream is replaced
        // by UnitValue.INSTANCE.
        if (this.upstream.collect(distinctCollector, completion) == CoroutineState.COROUTINE_SUSPENDED) {
            return CoroutineState.COROUTINE_SUSPENDED;
        }
        return UnitValue.INSTANCE;
    }
}
