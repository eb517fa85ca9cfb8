package tasks;

import app.dialog.ResultListener;
import kotlin.jvm.internal.Ref;

/**
 * Runnables merged into one class; kind picks the body. Kind 7 marks a timed check as failed and
 * reports the timeout; kind 8 delivers the check's result.
 */
public final class HideBarRunnable implements Runnable {
    public final Object target;
    public final int kind;
    public final Object argument;

    public HideBarRunnable(Object target, int kind, Object argument) {
        this.target = target;
        this.kind = kind;
        this.argument = argument;
    }

    @Override
    public void run() {
        // Every kind needs target to be a ResultListener, or this cast throws.
        ResultListener listener = (ResultListener) target;
        if (kind == 7) {
            ((Ref.BooleanRef) argument).element = true;
            listener.onTimeout();
        } else {
            // Any kind other than 7 hands argument on as the result.
            listener.onResult(argument);
        }
    }
}
