/*
 * Startup task that installs Logger's Android adapter after ConfigInitTask and ImageLoaderInitTask
 * have run. It uses StartTask's default executor and does not make startup wait.
 */
package app.startup;

import d.E.a.e.StartTask;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class BackgroundInitTask extends StartTask {
    @Override
    public Executor runOnExecutor() {
        // Keeps the superclass executor rather than the IO pool that AppStartupTask and
        // CrashReportInitTask pick.
        return super.runOnExecutor();
    }

    @Override
    public void run() {
        long m1 = System.currentTimeMillis();

        AndroidLogAdapter logAdapter = new AndroidLogAdapter();
        // Registers a newly created AndroidLogAdapter with Logger.addLogAdapter.
        Logger.addLogAdapter(logAdapter);

    }

    @Override
    public List<Class<? extends StartTask>> getDependsTaskList() {
        List<Class<? extends StartTask>> classes = new ArrayList<>();
        classes.add(ConfigInitTask.class);
        classes.add(ImageLoaderInitTask.class);
        return classes;
    }

    @Override
    public boolean needWait() {
        return false;
    }
}
