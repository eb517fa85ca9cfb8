/*
 * Read-only view over a StateFlowImpl. getValue and collect forward to that flow, while fuse
 * decides whether the requested capacity and overflow mode need a ChannelFlowOperator around this
 * view.
 */
package flow;

import coroutines.Continuation;
import coroutines.CoroutineContext;

import flowsupport.ChannelFlowOperator;
import flowsupport.FusibleFlow;

public final class ReadonlyStateFlowImpl implements ReadonlyStateFlow, Flow, FusibleFlow {
    public final ReadonlyStateFlow delegate;

    public ReadonlyStateFlowImpl(StateFlowImpl stateFlow) {
        this.delegate = stateFlow;
    }

    @Override
    public final Object getValue() {
        return this.delegate.getValue();
    }

    @Override
    public final Object collect(FlowCollector flowCollector, Continuation continuation) {
        return this.delegate.collect(flowCollector, continuation);
    }

    @Override
    public final Flow fuse(CoroutineContext context, int capacity, int overflowMode) {
        // Capacity 0, 1 or -2 with mode 2 returns this, and capacity 0 or -3 with mode 1 also
        // returns this. By contrast, capacity 64 with mode 1, or capacity 0 with mode 0, gets a
        // new ChannelFlowOperator.
        if (((capacity >= 0 && capacity < 2) || capacity == -2) && overflowMode == 2) {
            return this;
        }
        if (capacity != 0 && capacity != -3) {
            return new ChannelFlowOperator(this, context, capacity, overflowMode);
        }
        if (overflowMode == 1) {
            return this;
        }
        return new ChannelFlowOperator(this, context, capacity, overflowMode);
    }
}
