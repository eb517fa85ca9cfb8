/*
 * Wraps a plain Runnable as a SchedulerTask so it carries a submission time and task context; run
 * only delegates to the wrapped block.
 */
package app.scheduler;

import X1.n_2;

import b6.y_2;

/**
 * A {@link SchedulerTask} that wraps a plain {@link Runnable}.
 */
public final class RunnableTask extends SchedulerTask {
    public final Runnable block;

    public RunnableTask(Runnable block, long submissionTime, n_2 taskContext) {
        super(submissionTime, taskContext);
        this.block = block;
    }

    @Override
    public final void run() {
        block.run();
    }

    @Override
    public final String toString() {
        // The label combines the block's class name, the y_2.h value, the submission time and the
        // context.
        Runnable block = this.block;
        return "Task[" + block.getClass().getSimpleName() + "@" + y_2.h(block) + ", " + submissionTime + ", "
                + taskContext + "]";
    }
}
