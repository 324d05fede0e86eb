/*
 * Runs on the IO executor and derives two 16-character tags from MD5 digests, one of the source
 * key and one of the device MAC address, then stores them in static fields of AppConstants. It
 * names CrashReportInitTask and ImageLoaderInitTask as dependencies.
 */
package app.startup;

import android.app.Application;

import app.auth.MD5Utils;
import app.core.AppConstants;
import app.remote.AppConfig;

import d.E.a.c.TaskExecutorManager;
import d.E.a.e.StartTask;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public class ConfigInitTask extends StartTask {
    public Application context;
    public ConfigInitTask(Application context) {
        this.context= context;
    }

    @Override
    public Executor runOnExecutor() {
        return TaskExecutorManager.getInstance().getIOThreadPoolExecutor();
    }

    @Override
    public void run() {

        // substring(8, 24) keeps the 16 characters at indexes 8 to 23, so the digest string must
        // be at least 24 characters long or this throws StringIndexOutOfBoundsException.
        AppConstants.userAgentTag = MD5Utils.digest(AppConstants.sourceKey).substring(8, 24);
        // The MAC value is written by ImageLoaderInitTask.initDeviceInfo, which is why that task
        // appears in getDependsTaskList.
        AppConstants.deviceIdTag = MD5Utils.digest(AppConfig.NetworkInfo.mac).substring(8, 24);
    }

    @Override
    public List<Class<? extends StartTask>> getDependsTaskList() {
        List<Class<? extends StartTask>> classes = new ArrayList<>();
        classes.add(CrashReportInitTask.class);
        classes.add(ImageLoaderInitTask.class);
        return classes;
    }

    @Override
    public boolean needWait() {
        return false;
    }
}
