/*
 * Holds app-wide state: static playback flags and labels shared across screens, the saved history
 * list, and playback engines that are built on demand. onCreate sets the singleton first, then
 * opens DbUtil, initializes MMKV and restores the history. It then queues the startup tasks on
 * AppStartTaskDispatcher with a 10000 ms wait timeout, calling start and then await.
 * startStatsTask later reuses the same dispatcher to run AppStartTaskBT.
 */
package com.calvemex.android.iptv.arb.film;

import android.app.Application;
import android.text.TextUtils;

import app.jni.JniApi;
import app.remote.AppConfig;
import app.startup.AppStartTaskBT;
import app.startup.AppStartupTask;
import app.startup.BackgroundInitTask;
import app.startup.ConfigInitTask;
import app.startup.CrashReportInitTask;
import app.startup.ImageLoaderInitTask;
import app.util2.PrefsUtil;

import cn.dolit.DLBT.DolitBT;
import cn.dolit.utils.common.DbUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;
import com.tencent.mmkv.MMKV;
import com.tvbus.engine.TVCore;
import com.veldavia.http.model.HomeDataBean;

import java.util.ArrayList;
import java.util.List;

public class MyApplication extends Application {
    /**
     * Null until onCreate runs, and set there before anything else.
     */
    public static MyApplication instance;

    public static String currentChannel;
    public static boolean isPaused;
    public static String mediatype;
    public static boolean isDlUrl;
    public static int screenWidth;
    public static String nowLabel;
    public static String plus2HoursLabel;
    public static String minus6HoursLabel;
    public static String minus4HoursLabel;
    public static String minus2HoursLabel;
    public static String plus4HoursLabel;
    public static String plus6HoursLabel;
    public static int minutesBehindOnShow;
    public static int minutesBehindOnUpdate;
    public static long playDuration;
    public static boolean isTimeShift;
    public static boolean isPlaying;
    public static boolean isLoading;
    public static boolean isMulticast;
    public static boolean isLive;
    public static boolean isVod;
    public static boolean isRunning;
    public static boolean isStatsRunning;
    public static String storedVersion;
    public static String storedUrl;
    public static String searchKeyword;
    /**
     * loadHistory replaces this list with the saved one; it doesn't merge them.
     */
    public static List<HomeDataBean.ListBean> historyList = new ArrayList<>();
    public static DbUtil db;

    public ArrayList<String> historyUrls = new ArrayList<>();
    public List<Model_Classify> classifyList = new ArrayList<>();
    public List<Model_LiveProgram> liveProgramList = new ArrayList<>();
    public TVCore tvCore;
    public DolitBT dolitBt;
    public boolean ready;
    public String playUrl;

    public static MyApplication getInstance() {
        return instance;
    }

    public TVCore getTvCore() {
        // Built on the first call; later calls return the same TVCore.
        if (tvCore == null) {
            tvCore = new TVCore();
        }
        return tvCore;
    }

    public static JniApi jniApi;

    public static JniApi getJniApi() {
        return jniApi;
    }

    public static void initJni() {
        // Reads AppConfig.cryptoKey at the moment of the call, so the key must be set first;
        // getJniApi returns null until this has run.
        jniApi = new JniApi(AppConfig.cryptoKey);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first so that the work started below can already reach getInstance.
        instance = this;
        db = new DbUtil(this);
        MMKV.initialize(this);
        loadHistory();

        d.E.a.b.AppStartTaskDispatcher dispatcher = d.E.a.b.AppStartTaskDispatcher.getInstance();
        dispatcher.setContext(this);
        dispatcher.setShowLog(true);
        // The timeout is 10000 ms, and the await call below comes after all five tasks are added
        // and started.
        dispatcher.setAllTaskWaitTimeOut(10000L);
        dispatcher.addAppStartTask(new CrashReportInitTask(this));
        dispatcher.addAppStartTask(new ImageLoaderInitTask(this));
        dispatcher.addAppStartTask(new ConfigInitTask(this));
        dispatcher.addAppStartTask(new AppStartupTask(this));
        dispatcher.addAppStartTask(new BackgroundInitTask());
        dispatcher.start();
        dispatcher.await();
    }

    public final void loadHistory() {
        // An empty pref means nothing has been saved, and the default empty list stays. A stored
        // JSON null parses to null and also keeps the empty list. Malformed JSON throws out of
        // onCreate.
        String json = (String) PrefsUtil.getPref(this, "history_data", "");
        if (!TextUtils.isEmpty(json)) {
            // The anonymous TypeToken subclass keeps the generic element type, which Gson needs to
            // build ListBean objects instead of maps.
            List<HomeDataBean.ListBean> saved = new Gson().fromJson(json, new TypeToken<List<HomeDataBean.ListBean>>() {
            }.getType());
            if (saved != null) {
                historyList = saved;
            }
        }
    }

    public boolean isReady() {
        return ready;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    public String getPlayUrl() {
        return playUrl;
    }

    public void startStatsTask() {
        // isStatsRunning is set before the task is queued, and isRunning after start returns.
        isStatsRunning = true;
        // The same singleton dispatcher as in onCreate, but without the log flag, the timeout or
        // await.
        d.E.a.b.AppStartTaskDispatcher dispatcher = d.E.a.b.AppStartTaskDispatcher.getInstance();
        dispatcher.setContext(this);
        dispatcher.addAppStartTask(new AppStartTaskBT(this));
        dispatcher.start();
        isRunning = true;
    }
}
