/*
 * Joins the read-only getValue with the mutable shared flow's operations.
 */
package flow;

public interface MutableStateFlow extends ReadonlyStateFlow, MutableSharedFlow {
}
