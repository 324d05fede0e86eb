/*
 * Stand-in for the start-up task dispatcher library (not served). Tasks added with addAppStartTask() run on
 * their own executors once every task they depend on (getDependsTaskList()) has finished; start() hands them
 * over in dependency order and await() waits, up to the timeout set with setAllTaskWaitTimeOut(), for
 * the tasks whose needWait() is true. Tasks can be added and started again after an earlier start.
 */
package d.E.a.b;

import android.content.Context;
import android.util.Log;

import d.E.a.e.StartTask;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


/**
 * Runs the start-up tasks as a dependency graph: start() sorts the pending tasks depth-first (a
 * cycle throws IllegalStateException), counts for each task the dependencies that were added in
 * the same batch and have not yet finished, and submits the tasks whose count is zero. As each
 * task ends, finish() records its class and lowers the count of every task waiting on it,
 * submitting those that reach zero. A dependency that was never added, or that finished in an
 * earlier batch, is not waited for, and a task that throws is logged and still counts as finished.
 */
public class AppStartTaskDispatcher {
    private static final String TAG = "AppStartTaskDispatcher";
    private static AppStartTaskDispatcher instance;

    private Context context;
    private boolean showLog;
    private long waitTimeout = 10_000L;
    private final List<StartTask> pending = new ArrayList<>();
    private final Set<Class<?>> finished = new HashSet<>();
    private final Map<Class<?>, List<StartTask>> waiting = new HashMap<>();
    private final Map<StartTask, Integer> unfinishedDeps = new HashMap<>();
    private final Map<StartTask, CountDownLatch> latches = new HashMap<>();
    private final List<CountDownLatch> blocking = new ArrayList<>();

    public static synchronized AppStartTaskDispatcher getInstance() {
        if (instance == null) {
            instance = new AppStartTaskDispatcher();
        }
        return instance;
    }

    public AppStartTaskDispatcher setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public AppStartTaskDispatcher setShowLog(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public AppStartTaskDispatcher setAllTaskWaitTimeOut(long waitTimeout) {
        this.waitTimeout = waitTimeout;
        return this;
    }

    public AppStartTaskDispatcher addAppStartTask(StartTask task) {
        pending.add(task);
        return this;
    }

    public synchronized AppStartTaskDispatcher start() {
        List<StartTask> tasks = sort(new ArrayList<>(pending));
        pending.clear();
        Set<Class<?>> started = new HashSet<>();
        for (StartTask task : tasks) {
            started.add(task.getClass());
        }
        List<StartTask> ready = new ArrayList<>();
        for (StartTask task : tasks) {
            CountDownLatch latch = new CountDownLatch(1);
            latches.put(task, latch);
            if (task.needWait()) {
                blocking.add(latch);
            }
            int deps = 0;
            for (Class<?> dep : dependencies(task)) {
                if (!finished.contains(dep) && started.contains(dep)) {
                    deps++;
                    waiting.computeIfAbsent(dep, k -> new ArrayList<>()).add(task);
                }
            }
            unfinishedDeps.put(task, deps);
            if (deps == 0) {
                ready.add(task);
            }
        }
        for (StartTask task : ready) {
            submit(task);
        }
        return this;
    }

    public void await() {
        List<CountDownLatch> waitFor;
        synchronized (this) {
            waitFor = new ArrayList<>(blocking);
            blocking.clear();
        }
        long end = System.currentTimeMillis() + waitTimeout;
        try {
            for (CountDownLatch latch : waitFor) {
                long left = end - System.currentTimeMillis();
                if (left <= 0 || !latch.await(left, TimeUnit.MILLISECONDS)) {
                    log("await timed out after " + waitTimeout + " ms");
                    return;
                }
            }
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void submit(StartTask task) {
        CountDownLatch latch = latches.remove(task);
        task.runOnExecutor().execute(() -> {
            long begin = System.currentTimeMillis();
            try {
                task.run();
            } catch (Throwable t) {
                Log.e(TAG, task.getClass().getSimpleName() + " failed", t);
            }
            log(task.getClass().getSimpleName() + " finished in " + (System.currentTimeMillis() - begin) + " ms");
            latch.countDown();
            finish(task);
        });
    }

    private synchronized void finish(StartTask task) {
        finished.add(task.getClass());
        List<StartTask> children = waiting.remove(task.getClass());
        if (children == null) {
            return;
        }
        for (StartTask child : children) {
            int left = unfinishedDeps.get(child) - 1;
            unfinishedDeps.put(child, left);
            if (left == 0) {
                unfinishedDeps.remove(child);
                submit(child);
            }
        }
    }

    private static List<Class<? extends StartTask>> dependencies(StartTask task) {
        List<Class<? extends StartTask>> deps = task.getDependsTaskList();
        return deps == null ? new ArrayList<>() : deps;
    }

    private static List<StartTask> sort(List<StartTask> tasks) {
        Map<Class<?>, StartTask> byClass = new HashMap<>();
        for (StartTask task : tasks) {
            byClass.put(task.getClass(), task);
        }
        List<StartTask> sorted = new ArrayList<>();
        Set<Class<?>> visiting = new HashSet<>();
        Set<Class<?>> done = new HashSet<>();
        for (StartTask task : tasks) {
            visit(task, byClass, visiting, done, sorted);
        }
        return sorted;
    }

    private static void visit(StartTask task, Map<Class<?>, StartTask> byClass, Set<Class<?>> visiting,
                              Set<Class<?>> done, List<StartTask> sorted) {
        if (done.contains(task.getClass())) {
            return;
        }
        if (!visiting.add(task.getClass())) {
            throw new IllegalStateException("start-up tasks depend on each other in a cycle: " + task.getClass());
        }
        for (Class<?> dep : dependencies(task)) {
            StartTask depTask = byClass.get(dep);
            if (depTask != null) {
                visit(depTask, byClass, visiting, done, sorted);
            }
        }
        visiting.remove(task.getClass());
        done.add(task.getClass());
        sorted.add(task);
    }

    private void log(String msg) {
        if (showLog) {
            Log.i(TAG, msg);
        }
    }
}
