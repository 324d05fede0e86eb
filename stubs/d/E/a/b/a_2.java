/*
 * Stand-in for the start-up task dispatcher library (not served). Tasks added with a() run on
 * their own executors once every task they depend on (yda()) has finished; start() hands them
 * over in dependency order and await() waits, up to the timeout set with gd(), for the tasks
 * whose zda() is true. Tasks can be added and started again after an earlier start.
 */
package d.E.a.b;

import android.content.Context;
import android.util.Log;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;


public class a_2 {
    private static final String TAG = "AppStartTaskDispatcher";
    private static a_2 instance;

    private Context context;
    private boolean showLog;
    private long waitTimeout = 10_000L;
    private final List<d.E.a.e.a_2> pending = new ArrayList<>();
    private final Set<Class<?>> finished = new HashSet<>();
    private final Map<Class<?>, List<d.E.a.e.a_2>> waiting = new HashMap<>();
    private final Map<d.E.a.e.a_2, Integer> unfinishedDeps = new HashMap<>();
    private final Map<d.E.a.e.a_2, CountDownLatch> latches = new HashMap<>();
    private final List<CountDownLatch> blocking = new ArrayList<>();

    public static synchronized a_2 getInstance() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    public a_2 setContext(Context context) {
        this.context = context;
        return this;
    }

    public Context getContext() {
        return context;
    }

    public a_2 Je(boolean showLog) {
        this.showLog = showLog;
        return this;
    }

    public a_2 gd(long waitTimeout) {
        this.waitTimeout = waitTimeout;
        return this;
    }

    public a_2 a(d.E.a.e.a_2 task) {
        pending.add(task);
        return this;
    }

    public synchronized a_2 start() {
        List<d.E.a.e.a_2> tasks = sort(new ArrayList<>(pending));
        pending.clear();
        Set<Class<?>> started = new HashSet<>();
        for (d.E.a.e.a_2 task : tasks) {
            started.add(task.getClass());
        }
        List<d.E.a.e.a_2> ready = new ArrayList<>();
        for (d.E.a.e.a_2 task : tasks) {
            CountDownLatch latch = new CountDownLatch(1);
            latches.put(task, latch);
            if (task.zda()) {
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
        for (d.E.a.e.a_2 task : ready) {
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

    private void submit(d.E.a.e.a_2 task) {
        CountDownLatch latch = latches.remove(task);
        task.Bda().execute(() -> {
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

    private synchronized void finish(d.E.a.e.a_2 task) {
        finished.add(task.getClass());
        List<d.E.a.e.a_2> children = waiting.remove(task.getClass());
        if (children == null) {
            return;
        }
        for (d.E.a.e.a_2 child : children) {
            int left = unfinishedDeps.get(child) - 1;
            unfinishedDeps.put(child, left);
            if (left == 0) {
                unfinishedDeps.remove(child);
                submit(child);
            }
        }
    }

    private static List<Class<? extends d.E.a.e.a_2>> dependencies(d.E.a.e.a_2 task) {
        List<Class<? extends d.E.a.e.a_2>> deps = task.yda();
        return deps == null ? new ArrayList<>() : deps;
    }

    private static List<d.E.a.e.a_2> sort(List<d.E.a.e.a_2> tasks) {
        Map<Class<?>, d.E.a.e.a_2> byClass = new HashMap<>();
        for (d.E.a.e.a_2 task : tasks) {
            byClass.put(task.getClass(), task);
        }
        List<d.E.a.e.a_2> sorted = new ArrayList<>();
        Set<Class<?>> visiting = new HashSet<>();
        Set<Class<?>> done = new HashSet<>();
        for (d.E.a.e.a_2 task : tasks) {
            visit(task, byClass, visiting, done, sorted);
        }
        return sorted;
    }

    private static void visit(d.E.a.e.a_2 task, Map<Class<?>, d.E.a.e.a_2> byClass, Set<Class<?>> visiting,
                              Set<Class<?>> done, List<d.E.a.e.a_2> sorted) {
        if (done.contains(task.getClass())) {
            return;
        }
        if (!visiting.add(task.getClass())) {
            throw new IllegalStateException("start-up tasks depend on each other in a cycle: " + task.getClass());
        }
        for (Class<?> dep : dependencies(task)) {
            d.E.a.e.a_2 depTask = byClass.get(dep);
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
