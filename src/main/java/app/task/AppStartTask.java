/*
 * Adapter over StartTask that lets subclasses declare dependencies and blocking in their own
 * terms. getDependsTaskList copies getTaskDependencies into a new list widened to StartTask
 * classes, and needWait returns isBlocking.
 */
package app.task;

import d.E.a.e.StartTask;

import java.util.ArrayList;
import java.util.List;

public abstract class AppStartTask extends StartTask {

    public List<Class<? extends AppStartTask>> getTaskDependencies() {
        return null;
    }

    public boolean isBlocking() {
        return false;
    }

    @Override
    public List<Class<? extends StartTask>> getDependsTaskList() {
        List<Class<? extends AppStartTask>> dependencies = getTaskDependencies();
        // null means no dependencies and is passed on as null rather than as an empty list.
        return dependencies == null ? null : new ArrayList<Class<? extends StartTask>>(dependencies);
    }

    @Override
    public boolean needWait() {
        return isBlocking();
    }
}
