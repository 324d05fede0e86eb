/*
 * Runs background tasks on one shared cached thread pool, created lazily, which callers reach
 * either as the pool itself or through execute.
 */
package app.common.task.util;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutor {
    public static TaskExecutor instance;
    public final ExecutorService executor = Executors.newCachedThreadPool(task -> {
        Thread thread = new Thread(task, "TaskExecutor");
        // Daemon threads do not keep the JVM from exiting; idle threads of the cached pool are
        // reused.
        thread.setDaemon(true);
        return thread;
    });

    public static synchronized TaskExecutor getInstance() {
        if (instance == null) {
            instance = new TaskExecutor();
        }
        return instance;
    }

    public static Executor getExecutor() {
        return getInstance().executor;
    }

    public void execute(Runnable task) {
        executor.execute(task);
    }
}
