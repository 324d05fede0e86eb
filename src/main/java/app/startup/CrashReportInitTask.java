/*
 * Startup task with no prerequisites that runs on the IO thread pool without making startup wait.
 * It fills a CrashReport user strategy with the channel from AppChannel, the version code and the
 * package name, and starts crash reporting with that strategy. It then sets the user id and the
 * BuglyLog cache size.
 */
package app.startup;

import android.content.Context;
import android.util.Log;

import com.tencent.bugly.crashreport.BuglyLog;
import com.tencent.bugly.crashreport.CrashReport;

import d.E.a.c.TaskExecutorManager;
import d.E.a.e.StartTask;
import app.device.MacAddress;
import app.util.AppChannel;

import java.util.List;
import java.util.concurrent.Executor;

public class CrashReportInitTask extends StartTask {
    public Context context;

    public CrashReportInitTask(Context context) {
        this.context = context;
    }

    @Override
    public Executor runOnExecutor() {
        return TaskExecutorManager.getInstance().getIOThreadPoolExecutor();
    }

    /**
     * 获取App版本号
     */
    public String getAppVersionCode(Context context) {
        // Falls back to 0 when the package lookup throws. The number is returned as text, so 42
        // becomes "42".
        int versionCode = 0;
        try {
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (Exception e) {
            Log.e("VersionInfo", "Exception", e);
        }
        return "" + versionCode;
    }

    public final void initCrashReport() {
        // The strategy is filled before initCrashReport because it is passed into that call.
        CrashReport.UserStrategy strategy = new CrashReport.UserStrategy(context);
        strategy.setAppChannel(AppChannel.getChannel(context));
        //设置渠道
        strategy.setAppVersion(getAppVersionCode(context));
        strategy.setAppPackageName(context.getPackageName());

        CrashReport.initCrashReport(context, "YOUR_BUGLY_APP_ID", false, strategy);
        // Flags this device as not being a development device for the reports.
        CrashReport.setIsDevelopmentDevice(context, false);
        // Crash reports carry the value from MacAddress.getMac() as the user id.
        CrashReport.setUserId(MacAddress.getMac());
        // 12 * 1024 gives a cache size of 12288.
        BuglyLog.setCache(12 * 1024);
    }

    @Override
    public void run() {
        initCrashReport();
    }

    @Override
    public List<Class<? extends StartTask>> getDependsTaskList() {
        // Returns null to list no prerequisite tasks.
        return null;
    }

    @Override
    public boolean needWait() {
        return false;
    }
}
