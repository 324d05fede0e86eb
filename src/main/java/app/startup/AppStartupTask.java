/*
 * Startup task that runs on the IO thread pool once ImageLoaderInitTask and ConfigInitTask are
 * done. It registers ExoPlayer and IjkPlayer decoder plans and turns on play records persisted
 * through PlayHistoryRecorder. It also sets the toast style and configures com.hjq.http EasyConfig
 * over a new OkHttpClient, with a reporter for JSON type mismatches. The Application it holds is
 * shared with PlayHistoryRecorder through getApplication.
 */
package app.startup;

import android.app.Application;
import android.util.Log;

import app.http.RequestHandler;
import app.http.RequestServer;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.ijkplayer.IjkPlayer;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.config.PlayerLibrary;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.log.PLog;
import com.kk.taurus.playerbase.record.PlayRecordManager;
import com.tencent.bugly.crashreport.CrashReport;

import d.E.a.c.TaskExecutorManager;
import d.E.a.e.StartTask;
import app.util.BottomToastStyle;

import okhttp3.OkHttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Sets up player, services and network in that order. needWait returns true here, unlike the other
 * startup tasks shown.
 */
public class AppStartupTask extends StartTask {

    public Application context;

    public AppStartupTask(Application application) {
        this.context = application;
    }

    /**
     * Static accessor that lets PlayHistoryRecorder reach the Application for its database
     * lookups.
     */
    public static Application getApplication(AppStartupTask startupTask) {
        return startupTask.context;
    }

    @Override
    public Executor runOnExecutor() {
        // Runs on the executor that TaskExecutorManager.getInstance().getIOThreadPoolExecutor() returns.
        return TaskExecutorManager.getInstance().getIOThreadPoolExecutor();
    }

    public final void initPlayer() {
        PlayerConfig.setUseDefaultNetworkEventProducer(true);
        // Each plan names its player by class name, together with an id and a display label.
        PlayerConfig.addDecoderPlan(new DecoderPlan(2, ExoMediaPlayer.class.getName(), "ExoPlayer"));
        PlayerConfig.addDecoderPlan(new DecoderPlan(1, IjkPlayer.class.getName(), "IjkPlayer"));
        // config player
        PlayerConfig.playRecord(true);

        PlayRecordManager.RecordConfig.Builder optionBuilder = new PlayRecordManager.RecordConfig.Builder();

        // Keeps up to 100 play records; each save, read and reset goes to PlayHistoryRecorder.
        optionBuilder.setMaxRecordCount(100);
        optionBuilder.setOnRecordCallBack(new PlayHistoryRecorder(this));

        PlayRecordManager.setRecordConfig(optionBuilder.build());
        PlayerLibrary.init(context);

        PLog.LOG_OPEN = true;
    }

    public final void initNetwork() {
        OkHttpClient okHttpClient = new OkHttpClient.Builder().build();
        com.hjq.http.EasyConfig instance = com.hjq.http.EasyConfig.with(okHttpClient);
        instance.setLogEnabled(false);
        // Requests go through RequestHandler and RequestServer with a retry count of 3. into()
        // runs last, so it applies all of these settings.
        instance.setHandler(new RequestHandler(context));
        instance.setServer(new RequestServer());
        instance.setRetryCount(3);
        instance.into();
        // When Gson meets a field whose JSON type differs from the declared one, the type, the
        // field name and the returned type are posted to CrashReport as a caught exception.
        com.hjq.gson.factory.GsonFactory.setJsonCallback((type, field, returned) -> {
            CrashReport.postCatchedException(new IllegalArgumentException("类型解析异常：" + type + "#" + field + "，后台返回的类型为：" + returned));
        });
    }

    public final void initServices() {
        com.hjq.toast.ToastUtils.init(context);
        com.hjq.toast.ToastUtils.setStyle(new BottomToastStyle(context));
    }

    @Override
    public void run() {
        // t1 and t2 bracket the three init calls, and their difference in milliseconds is logged.
        long t1 = System.currentTimeMillis();

        initPlayer();
        initServices();
        initNetwork();

        long t2 = System.currentTimeMillis();
        Log.i("Task:", "AppStartTaskFour执行耗时: " + (t2 - t1));
    }

    @Override
    public List<Class<? extends StartTask>> getDependsTaskList() {
        // Lists the tasks that must finish before this one runs.
        List<Class<? extends StartTask>> classes = new ArrayList<>();
        classes.add(ImageLoaderInitTask.class);
        classes.add(ConfigInitTask.class);
        return classes;
    }

    @Override
    public boolean needWait() {
        return true;
    }
}
