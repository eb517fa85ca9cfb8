package app.executors;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

/**
 * Runs tasks on the main thread.
 */
public final class TaskExecutor implements Executor {
    public final int kind;
    /**
     * The handler is bound to the main looper, so tasks run there whichever thread calls execute.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public TaskExecutor(int kind) {
        this.kind = kind;
    }

    @Override
    public void execute(Runnable task) {
        handler.post(task);
    }
}
