/*
 * Resumption frame for FlowInternals.emitAll, with fields for a collector, a channel source, a
 * cursor and a flag. invokeSuspend saves the outcome in value, sets label's top bit, and re-enters
 * emitAll with this continuation.
 */
package flow;

import channels.ChannelCursor;
import channels.ChannelSource;

import coroutines.Continuation;

import suspend.ContinuationImpl;

public final class FlowContinuation extends ContinuationImpl {
    public FlowCollector collector;
    public ChannelSource first;
    public ChannelCursor flagged;
    public boolean different;
    public Object value;
    public int label;

    public FlowContinuation(Continuation completion) {
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.value = obj;
        this.label |= 0x80000000;
        return FlowInternals.emitAll(null, null, false, this);
    }
}
