/*
 * Stand-in for the start-up task dispatcher library (not served): its two thread pools,
 * getIOThreadPoolExecutor() for I/O work and getCPUThreadPoolExecutor() for CPU work.
 */
package d.E.a.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TaskExecutorManager {
    private static final TaskExecutorManager instance = new TaskExecutorManager();
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private final ExecutorService cpuExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static TaskExecutorManager getInstance() {
        return instance;
    }

    public ExecutorService getIOThreadPoolExecutor() {
        return ioExecutor;
    }

    public ExecutorService getCPUThreadPoolExecutor() {
        return cpuExecutor;
    }
}
