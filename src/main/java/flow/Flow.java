/*
 * A source of values that pushes them into a FlowCollector when collected.
 */
package flow;

import coroutines.Continuation;

public interface  Flow {
    Object collect(FlowCollector flowCollector, Continuation continuation);
}
