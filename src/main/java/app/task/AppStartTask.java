package app.task;

import d.E.a.e.a_2;

import java.util.ArrayList;
import java.util.List;

public abstract class AppStartTask extends a_2 {

    public List<Class<? extends AppStartTask>> getTaskDependencies() {
        return null;
    }

    public boolean isBlocking() {
        return false;
    }

    @Override
    public List<Class<? extends a_2>> yda() {
        List<Class<? extends AppStartTask>> dependencies = getTaskDependencies();
        return dependencies == null ? null : new ArrayList<Class<? extends a_2>>(dependencies);
    }

    @Override
    public boolean zda() {
        return isBlocking();
    }
}
