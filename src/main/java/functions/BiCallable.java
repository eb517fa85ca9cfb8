package functions;

/**
 * A step of the contacts load called with its scope and completion.
 */
public interface BiCallable {
    /**
     * Called with the scope first, then the completion.
     */
    Object invoke(Object first, Object second);
}
