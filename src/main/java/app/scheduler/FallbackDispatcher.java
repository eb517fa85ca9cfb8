package app.scheduler;

import X1.n_2;

import b6.t_2;

/**
 * Forwards every block to the scheduler of the default dispatcher, using the shared fallback task context.
 */
public final class FallbackDispatcher extends t_2 {
    public static final FallbackDispatcher INSTANCE = new FallbackDispatcher();

    @Override
    public final void F(J5.i_2 context, Runnable block) {
        SchedulerDispatcher defaultDispatcher = DispatcherHolder.defaultDispatcher;
        n_2 fallbackContext = TaskContexts.fallbackContext;
        // The context argument is ignored: every block goes to the default dispatcher's scheduler
        // with the fallback task context.
        defaultDispatcher.scheduler.dispatch(block, fallbackContext, false);
    }
}
