/*
 * A Flow that is also a FlowCollector, adding reset and a boolean tryEmit.
 */
package flow;

public interface MutableSharedFlow extends Flow, FlowCollector {
    void reset();

    boolean tryEmit(Object obj);
}
