/*
 * Receives a flow's values, one emit call per value.
 */
package flow;

import coroutines.Continuation;

public interface FlowCollector {
    Object emit(Object obj, Continuation continuation);
}
