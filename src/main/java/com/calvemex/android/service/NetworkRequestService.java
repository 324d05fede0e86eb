/*
 * A started, non-bindable service that fetches the config on every start command and applies its
 * ai setting to IndexActivity. requestConfig enqueues an asynchronous GET on the shared client
 * with a ConfigRequestCallback; requestGoogleConfig loads the Google-hosted URL through
 * ConfigLoader. Both pass the service and the autoRetry flag to their callbacks. handleConfig
 * parses a body, applies it and, with autoRetry, queues a delayed message to the handler.
 */
package com.calvemex.android.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.calvemex.android.activity.IndexActivity;
import com.google.gson.Gson;
import com.veldavia.http.model.AiMode;

import app.remote.AppConfig;
import app.remote.HttpClient2;
import app.remote.util.ConfigLoader;
import app.service.ApiUpdateHandler;
import app.service.ConfigRequestCallback;
import app.service.GoogleConfigCallback;
import app.service.AiModeTypeToken;

import okhttp3.Request;

/**
 * Keeps the config fresh while the app runs: the config request (the Google-hosted copy when it
 * fails) is made at start and again every REFRESH_INTERVAL after each config taken with autoRetry.
 */
public class NetworkRequestService extends Service {
    /**
     * 30 minutes, that is 1800000 ms.
     */
    public static final long REFRESH_INTERVAL = 30 * 60 * 1000L;

    public ApiUpdateHandler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        // onCreate always runs before onStartCommand, so the handler exists before handleConfig
        // posts to it.
        handler = new ApiUpdateHandler(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        requestConfig(this, true);
        // Asks the system to recreate the service after it is killed.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public static void requestConfig(NetworkRequestService service, boolean autoRetry) {
        AppConfig.log("step: service config " + AppConfig.configUrl);
        Request request = new Request.Builder().url(AppConfig.configUrl).get().build();
        HttpClient2.getClient().newCall(request).enqueue(new ConfigRequestCallback(service, autoRetry));
    }

    public static void requestGoogleConfig(NetworkRequestService service, boolean autoRetry) {
        ConfigLoader.load(AppConfig.googleConfigUrl, new GoogleConfigCallback(service, autoRetry));
    }

    public static void handleConfig(NetworkRequestService service, String body, boolean autoRetry) {
        AiMode serverMode = new Gson().fromJson(body, new AiModeTypeToken(service).getType());
        IndexActivity.applyAiConfig(serverMode.getAi());
        // Parsing and applying come first, so the next refresh is queued only after a config was
        // applied.
        if (autoRetry) {
            // Posts empty message 0 to the handler, delayed by REFRESH_INTERVAL.
            service.handler.sendEmptyMessageDelayed(0, REFRESH_INTERVAL);
        }
    }
}
