/*
 * Stand-in for the start-up task dispatcher library (not served): its two thread pools,
 * wda() for I/O work and vda() for CPU work.
 */
package d.E.a.c;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class b_2 {
    private static final b_2 instance = new b_2();
    private final ExecutorService ioExecutor = Executors.newCachedThreadPool();
    private final ExecutorService cpuExecutor =
            Executors.newFixedThreadPool(Math.max(2, Runtime.getRuntime().availableProcessors()));

    public static b_2 getInstance() {
        return instance;
    }

    public ExecutorService wda() {
        return ioExecutor;
    }

    public ExecutorService vda() {
        return cpuExecutor;
    }
}
