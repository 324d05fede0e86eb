/*
 * Stand-in for the start-up task dispatcher library (not served): the task base.
 * runOnExecutor() is the executor the task runs on, getDependsTaskList() the task classes it
 * waits for, needWait() whether the dispatcher's await() waits for it.
 */
package d.E.a.e;

import java.util.List;
import java.util.concurrent.Executor;

import d.E.a.c.TaskExecutorManager;

public abstract class StartTask implements Runnable {

    public Executor runOnExecutor() {
        return TaskExecutorManager.getInstance().getCPUThreadPoolExecutor();
    }

    public List<Class<? extends StartTask>> getDependsTaskList() {
        return null;
    }

    public boolean needWait() {
        return false;
    }
}
