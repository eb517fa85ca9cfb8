package app.scheduler;

import X1.n_2;

/**
 * A unit of work for the scheduler, together with its submission time and task context.
 */
public abstract class SchedulerTask implements Runnable {
    public long submissionTime;
    /**
     * WorkQueue reads p on this context and counts the task as blocking when it equals 1.
     */
    public n_2 taskContext;

    public SchedulerTask(long submissionTime, n_2 taskContext) {
        this.submissionTime = submissionTime;
        this.taskContext = taskContext;
    }
}
