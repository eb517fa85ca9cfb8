package functions;

/**
 * Work that ContactUpdateReceiver runs now or once its screen is resumed.
 */
public interface Action {
    /**
     * Runs the work and returns its result.
     */
    Object invoke();
}
