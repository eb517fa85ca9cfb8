/*
 * Dispatcher that owns one CoroutineScheduler, built from the pool sizes, keep-alive time and name
 * given to its constructor, and sends every block to it whatever the context.
 */
package app.scheduler;

import b6.N_2;

/**
 * Dispatcher that hands every block to its own {@link CoroutineScheduler}.
 */
public abstract class SchedulerDispatcher extends N_2 {
    public final CoroutineScheduler scheduler;

    public SchedulerDispatcher(int corePoolSize, int maxPoolSize, long idleWorkerKeepAliveNs, String schedulerName) {
        scheduler = new CoroutineScheduler(corePoolSize, maxPoolSize, idleWorkerKeepAliveNs, schedulerName);
    }

    @Override
    public final void F(J5.i_2 context, Runnable block) {
        CoroutineScheduler.dispatch$default(scheduler, block, false, 6);
    }
}
