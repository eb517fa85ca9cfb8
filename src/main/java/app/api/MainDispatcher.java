/*
 * Holds one process-wide dispatcher, built in a static initializer from TaskExecutor(2) and the
 * main looper; the constructor stores only the executor and keeps nothing of the looper.
 */
package app.api;

import android.os.Looper;

import app.tasks.TaskExecutor;

public final class MainDispatcher {
    public static final MainDispatcher instance;
    public final TaskExecutor executor;

    static {
        TaskExecutor ex = new TaskExecutor(2);
        Looper mainLooper = Looper.getMainLooper();
        instance = new MainDispatcher(ex, mainLooper);
    }

    public MainDispatcher(TaskExecutor taskExecutor, Looper looper) {
        this.executor = taskExecutor;
    }
}
