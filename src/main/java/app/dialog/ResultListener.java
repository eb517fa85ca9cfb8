package app.dialog;

/**
 * Receiver for either a computed result or a timeout.
 */
public interface ResultListener {
    void onResult(Object result);

    void onTimeout();
}
