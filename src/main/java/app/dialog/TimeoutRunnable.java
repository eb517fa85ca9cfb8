/*
 * Runs a Callable and hands its result to a listener, unless a shared BooleanRef flag shows the
 * timeout has already fired. When the flag is still false, it first cancels everything pending on
 * the timeout handler and then posts the delivery to the second handler. A result that arrives
 * after the flag is set is discarded silently.
 */
package app.dialog;

import kotlin.jvm.internal.Ref;
import tasks.HideBarRunnable;

import android.os.Handler;

import java.util.concurrent.Callable;

public final class TimeoutRunnable implements Runnable {
    public final Callable callable;
    public final Handler handler;
    public final ResultListener listener;
    public final Ref.BooleanRef timedOut;
    public final Handler timeoutHandler;

    public TimeoutRunnable(Callable callable, Ref.BooleanRef timedOut, Handler timeoutHandler, Handler handler, ResultListener listener) {
        this.callable = callable;
        this.timedOut = timedOut;
        this.timeoutHandler = timeoutHandler;
        this.handler = handler;
        this.listener = listener;
    }

    public final void run() {
        try {
            Object result = this.callable.call();
            // the result is only delivered while the timeout has not fired
            if (!this.timedOut.element) {
                // Passing null removes every callback and message on timeoutHandler, so anything
                // else queued on that handler is cancelled too.
                this.timeoutHandler.removeCallbacksAndMessages((Object) null);
                // Delivery happens on handler's looper, not on the thread that ran the callable.
                this.handler.post(new HideBarRunnable(this.listener, 8, result));
            }
        } catch (Throwable throwable) {
            // Exceptions from the callable, checked or not, propagate unchanged out of run, and
            // the listener is not notified of them.
            throw rethrow(throwable);
        }
    }

    // rethrows the callable's checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
