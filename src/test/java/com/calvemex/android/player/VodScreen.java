/*
 * Helpers that prepare the global app state for BaseVideoViewActivity tests and drive
 * Robolectric's paused main looper. startBackend must run before an activity is opened: it
 * initialises HTTP and the native library, starts the server, points the AppConfig addresses at it
 * and turns the network on. openController builds and sets up the activity from the same extras
 * the app passes, open also waits for playback, and idle and idleUntil are the only way these
 * tests move the looper clock.
 */
package com.calvemex.android.player;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import app.remote.AppConfig;
import app.remote.HttpRequest;
import backend.StandInServer;

/**
 * The detail page as the home tiles and the category grid open it, against the stand-in backend
 * (config addresses set as the config request would), on a wifi network.
 */
public class VodScreen {

    public static StandInServer startBackend() throws Exception {
        HttpRequest.init(RuntimeEnvironment.getApplication(), false);
        MyApplication.initJni();
        StandInServer server = StandInServer.start();
        // These four static addresses persist across tests, so every test that calls this gets the
        // current server's port again.
        AppConfig.baseUrl = server.baseUrl() + "/api/cf1";
        AppConfig.search = server.baseUrl() + "/search";
        AppConfig.searchBaseUrl = server.baseUrl() + "/ai_search?";
        AppConfig.qrCodeUrl = server.baseUrl() + "/img/qrcode.png";
        // isDlUrl is static and is set when the routine line plays, so it is cleared to stop one
        // test's line choice carrying into the next.
        MyApplication.isDlUrl = false;
        setNetwork(true);
        return server;
    }

    public static void setNetwork(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // true installs a connected wifi NetworkInfo; false removes the active network entirely
        // rather than reporting a disconnected one.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
    }

    /**
     * Opens the title as VodRowPresenter.playVod does (open also waits until it plays).
     */
    public static BaseVideoViewActivity open(String sid, String name) {
        // The controller has already run setup, so the activity is created, resumed and visible
        // before the wait starts.
        BaseVideoViewActivity activity = openController(sid, name).get();
        idleUntil(() -> activity.videoView.getState() == BaseInternalPlayer.STATE_STARTED);
        return activity;
    }

    public static ActivityController<BaseVideoViewActivity> openController(String sid, String name) {
        VodProgram program = new VodProgram();
        program.setSid(sid);
        program.setName(name);
        // from "0" and isAuto "0" are the extras the detail page is normally opened with.
        program.setFrom("0");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseVideoViewActivity.class);
        intent.putExtra("intent_param1", program);
        intent.putExtra("isAuto", "0");
        return Robolectric.buildActivity(BaseVideoViewActivity.class, intent).setup();
    }

    /**
     * Runs the main looper (its clock 100 ms a step) until done, for up to ten seconds.
     */
    public static void idleUntil(BooleanSupplier done) {
        // The ten-second limit is wall-clock time, while each turn moves the looper clock 100 ms,
        // so the simulated time reached depends on how fast the loop runs; on timeout it just
        // returns and leaves the failure to the caller's assertion.
        long end = System.currentTimeMillis() + 10000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            idle(100);
            try {
                // The short sleep gives server and request threads time to post their results to
                // the main looper.
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /**
     * Runs every task due within millis and moves the main looper's clock forward by that amount.
     */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }
}
