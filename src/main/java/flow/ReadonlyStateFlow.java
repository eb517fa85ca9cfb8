/*
 * A Flow that also exposes a current value through getValue.
 */
package flow;

public interface ReadonlyStateFlow extends Flow {
    Object getValue();
}
