package app.scheduler;

import java.util.concurrent.atomic.AtomicIntegerFieldUpdater;
import java.util.concurrent.atomic.AtomicReferenceArray;
import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * A lock-free ring buffer of {@link SchedulerTask} objects.
 *
 * Producer and consumer indices are advanced through atomic field updaters. The queue also counts
 * how many blocking tasks (task context mode 1) are currently held in the buffer.
 */
public final class WorkQueue {
    /**
     * Must stay a power of two so MASK maps any index onto a slot, e.g. 130 & 127 = 2.
     */
    public static final int BUFFER_CAPACITY = 128;
    public static final int MASK = BUFFER_CAPACITY - 1;

    public static final AtomicReferenceFieldUpdater lastScheduledTaskUpdater = AtomicReferenceFieldUpdater.newUpdater(
            WorkQueue.class, Object.class, "lastScheduledTask");
    public static final AtomicIntegerFieldUpdater producerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "producerIndex");
    public static final AtomicIntegerFieldUpdater consumerIndexUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "consumerIndex");
    public static final AtomicIntegerFieldUpdater blockingTasksUpdater = AtomicIntegerFieldUpdater.newUpdater(
            WorkQueue.class, "blockingTasksInBuffer");
    private volatile int blockingTasksInBuffer;
    private volatile int consumerIndex;
    private volatile Object lastScheduledTask;
    private volatile int producerIndex;
    public final AtomicReferenceArray buffer = new AtomicReferenceArray<>(BUFFER_CAPACITY);

    /**
     * Tries to add {@code task} to the buffer. Returns {@code task} back if the buffer is full, otherwise {@code null}.
     */
    public final SchedulerTask offer(SchedulerTask task) {
        AtomicIntegerFieldUpdater producerIndexUpdater = WorkQueue.producerIndexUpdater;
        // Full at 127 tasks, one below capacity. The int indices may wrap, and their difference
        // stays correct across overflow.
        if (producerIndexUpdater.get(this) - consumerIndexUpdater.get(this) == BUFFER_CAPACITY - 1) {
            return task;
        }
        // The counter rises before the task is visible, so it can briefly exceed the blocking
        // tasks a reader can find.
        if (task.taskContext.p == 1) {
            blockingTasksUpdater.incrementAndGet(this);
        }
        int nextIndex = producerIndexUpdater.get(this) & MASK;
        AtomicReferenceArray buffer;
        // A poller may have advanced the consumer index without yet clearing this slot, so wait
        // until it does.
        while (true) {
            buffer = this.buffer;
            if (buffer.get(nextIndex) == null) {
                break;
            }
            // Spin while a reader is making the slot usable
            Thread.yield();
        }
        // The slot is written before the producer index advances, so a poller that sees the new
        // index also sees the task.
        buffer.lazySet(nextIndex, task);
        producerIndexUpdater.incrementAndGet(this);
        return null;
    }

    /**
     * Retrieves and removes the task at the consumer index.
     *
     * @return the task, or {@code null} if the queue is empty.
     */
    public final SchedulerTask poll() {
        while (true) {
            AtomicIntegerFieldUpdater consumerIndexUpdater = WorkQueue.consumerIndexUpdater;
            int tail = consumerIndexUpdater.get(this);
            // Queue is empty
            if (tail - producerIndexUpdater.get(this) == 0) {
                return null;
            }
            int tailIndex = tail & MASK;
            // Winning the CAS claims the index, and only then is the slot cleared and read.
            if (consumerIndexUpdater.compareAndSet(this, tail, tail + 1)) {
                SchedulerTask result = (SchedulerTask) buffer.getAndSet(tailIndex, null);
                // pollAt already emptied this slot without moving the consumer index, so skip to
                // the next one.
                if (result == null) {
                    continue;
                }
                if (result.taskContext.p == 1) {
                    blockingTasksUpdater.decrementAndGet(this);
                }
                return result;
            }
        }
    }

    /**
     * Removes and returns the task at {@code index} if its blocking flag equals {@code blockingOnly}.
     *
     * @param blockingOnly Whether to take only a task that is blocking.
     *
     * @return the removed task, or {@code null} if the slot is empty, does not match, or was taken by another thread.
     */
    public final SchedulerTask pollAt(int index, boolean blockingOnly) {
        int slot = index & MASK;
        AtomicReferenceArray buffer = this.buffer;
        SchedulerTask task = (SchedulerTask) buffer.get(slot);
        // Only a task whose blocking flag matches blockingOnly is taken.
        if (task != null && task.taskContext.p == 1 == blockingOnly) {
            // Retry the CAS only while the slot still holds the same task; once another thread
            // takes it, give up.
            do {
                if (buffer.compareAndSet(slot, task, null)) {
                    // A non-blocking task was never counted, so only a blocking removal lowers the
                    // counter.
                    if (blockingOnly) {
                        blockingTasksUpdater.decrementAndGet(this);
                    }
                    return task;
                }
            } while (buffer.get(slot) == task);
        }
        return null;
    }
}
