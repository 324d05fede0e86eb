/*
 * Runs the splash steps as a chain driven by IndexHandler messages and network callbacks: onCreate
 * only clears the cache and posts message 10001, and every later step is one of the static methods
 * here. A config that parses fills AppConfig's static fields, and the later steps read their URLs
 * from there: the update URLs, bs_auth_urls, home_type2 and qrCodeUrl. Each step reports back to
 * the handler by message code: -1 once a config is applied, 6 once a bs-auth probe ends, 24 when
 * neither a fetched nor a cached copy can be used, and 0x200301 when offline. The static getters
 * and setters are how the handler and callback classes reach the views and flags.
 */
package com.calvemex.android.activity;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvemex.android.service.NetworkRequestService;
import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.veldavia.http.model.AiMode;
import com.yby.v10.rh.tv.R;

import app.auth.AuthManager;
import app.home.update.AiModeTypeToken;
import app.home.update.BsAuthCallback;
import app.home.update.ClearCacheTask;
import app.home.update.ConfigCallback;
import app.home.update.ConfigRequestCallback;
import app.home.update.GoogleConfigCallback;
import app.home.update.HomeTypeCallback;
import app.home.update.IndexHandler;
import app.home.update.TimeSyncCallback;
import app.home.update.Update2Callback;
import app.home.update.StartupUpgradeCallback;
import app.remote.AppConfig;
import app.remote.HttpClient2;
import app.remote.Requests;
import app.remote.util.ConfigLoader;
import app.util2.PrefsUtil;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.io.DataOutputStream;
import java.io.File;
import java.util.List;
import java.util.Map;

/**
 * Splash: config (config URL, then the Google-hosted copy, the server copy, the cached copy),
 * update check, bs-auth probe and device authorization, then the home screen.
 */
public class IndexActivity extends AppCompatActivity {
    /**
     * Tells parseAiConfigFrom which source a body came from, and so where a failure goes next: 1
     * goes on to the Google copy, 2 goes on to the server fetch, 3 falls back to the cache, and 0
     * (the cache itself) ends with message 24.
     */
    public static final int CACHE_REQUEST_CODE = 0;
    public static final int CONFIG_REQUEST_CODE = 1;
    public static final int GOOGLE_REQUEST_CODE = 2;
    public static final int AI_REQUEST_CODE = 3;
    /**
     * Started by class name, not by class literal, so these strings must match activity classes
     * declared in the manifest or startActivity throws.
     */
    public static final String HOME_STAR = "com.calvemex.android.newhome.NewHomeStarActivity";
    public static final String HOME_DYNA_API = "com.calvemex.android.newhome.NewHomeDynaApiActivity";

    public View loadContainer;
    public TextView loadTextView;
    public View qrcodeLayout;
    public ImageView qrcodeImage;
    public TextView tvShowCode;
    public TextView tvFromTip;
    public RequestOptions imageOptions;
    public IndexHandler handler;
    public AuthManager downloader;
    public boolean configLoaded;
    /**
     * Set true only in enterHomeFrom, after the bs-auth probes.
     */
    public boolean authorized;
    /**
     * Starts true; this class only reads and writes it through isFirst and setFirst.
     */
    public boolean first = true;
    public long startTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        loadContainer = findViewById(R.id.ll_load);
        loadTextView = findViewById(R.id.tv_load);
        qrcodeLayout = findViewById(R.id.ll_qrcode);
        qrcodeImage = findViewById(R.id.iv_qrcode);
        tvShowCode = findViewById(R.id.tv_show_code);
        tvFromTip = findViewById(R.id.tv_from_tip);
        imageOptions = new RequestOptions();
        handler = new IndexHandler(this);
        // The cache clearing runs on an IO thread alongside the startup messages, and nothing here
        // waits for it to finish.
        com.xuexiang.rxutil2.rxjava.RxJavaUtils.doInIOThread(new ClearCacheTask(this, null));
        // Posting 10001 starts the whole sequence; onCreate does nothing further.
        handler.sendEmptyMessage(10001);
    }

    public static Handler getHandler(IndexActivity activity) {
        return activity.handler;
    }

    public static TextView getLoadTextView(IndexActivity activity) {
        return activity.loadTextView;
    }

    public static View getQrcodeLayout(IndexActivity activity) {
        return activity.qrcodeLayout;
    }

    public static ImageView getQrcodeImage(IndexActivity activity) {
        return activity.qrcodeImage;
    }

    public static RequestOptions getImageOptions(IndexActivity activity) {
        return activity.imageOptions;
    }

    public static TextView getTvShowCode(IndexActivity activity) {
        return activity.tvShowCode;
    }

    public static TextView getTvFromTip(IndexActivity activity) {
        return activity.tvFromTip;
    }

    public static boolean isConfigLoaded(IndexActivity activity) {
        return activity.configLoaded;
    }

    public static void setConfigLoaded(IndexActivity activity, boolean loaded) {
        activity.configLoaded = loaded;
    }

    public static boolean isAuthorized(IndexActivity activity) {
        return activity.authorized;
    }

    public static boolean isFirst(IndexActivity activity) {
        return activity.first;
    }

    public static void setFirst(IndexActivity activity, boolean first) {
        activity.first = first;
    }

    public static void setStartTime(IndexActivity activity, long time) {
        activity.startTime = time;
    }

    public static void setDownloader(IndexActivity activity, AuthManager authManager) {
        activity.downloader = authManager;
    }

    public static AuthManager getDownloader(IndexActivity activity) {
        return activity.downloader;
    }

    /**
     * The activity argument is ignored; each of these returns its constant.
     */
    public static int getConfigRequestCode(IndexActivity activity) {
        return CONFIG_REQUEST_CODE;
    }

    public static int getGoogleRequestCode(IndexActivity activity) {
        return GOOGLE_REQUEST_CODE;
    }

    public static int getAiRequestCode(IndexActivity activity) {
        return AI_REQUEST_CODE;
    }

    public static void fetchGitConfig(IndexActivity activity) {
        AppConfig.log("step: config start " + AppConfig.configUrl);
        Request request = new Request.Builder().url(AppConfig.configUrl).get().build();
        // enqueue returns at once; ConfigCallback gets the reply on OkHttp's thread.
        HttpClient2.getClient().newCall(request).enqueue(new ConfigCallback(activity));
    }

    public static void fetchGoogleConfig(IndexActivity activity) {
        AppConfig.log("step: config google start " + AppConfig.googleConfigUrl);
        ConfigLoader.load(AppConfig.googleConfigUrl, new GoogleConfigCallback(activity));
    }

    public static void fetchServerConfig(IndexActivity activity) {
        AppConfig.log("step: config server start " + AppConfig.serverConfigUrl);
        Request request = new Request.Builder().url(AppConfig.serverConfigUrl).get().build();
        HttpClient2.getClient().newCall(request).enqueue(new ConfigRequestCallback(activity));
    }

    public static void loadCachedAiJson(IndexActivity activity) {
        // The cache is the last resort. It holds only bodies that were fetched and parsed, so an
        // empty value means no source has ever given a usable config, and startup ends with
        // message 24.
        String json = (String) PrefsUtil.getPref(activity, "ai_json", "");
        AppConfig.log("step: config cache " + !TextUtils.isEmpty(json));
        if (TextUtils.isEmpty(json)) {
            activity.handler.sendEmptyMessage(24);
            return;
        }
        // Passing code 0 stops parseAiConfigFrom from writing the same text back, and sends a
        // parse failure straight to message 24 instead of looping.
        parseAiConfigFrom(activity, json, CACHE_REQUEST_CODE);
    }

    /**
     * A usable config is copied into AppConfig and kept as the cached copy; one that can't be
     * read goes on to the next source.
     */
    public static void parseAiConfigFrom(IndexActivity activity, String body, int requestCode) {
        AiMode aiMode = null;
        try {
            // Gson exceptions are only logged and leave aiMode null, so a malformed body takes the
            // same fallback as a body with no ai object.
            aiMode = new Gson().fromJson(body, new AiModeTypeToken(activity).getType());
        } catch (Exception e) {
            AppConfig.log("step: config parse " + requestCode + " " + e.getMessage());
        }
        // For example, a body of "{}" from the config URL parses to an AiMode whose ai is null, so
        // code 1 moves on to fetchGoogleConfig.
        if (aiMode == null || aiMode.getAi() == null) {
            if (requestCode == CONFIG_REQUEST_CODE) {
                fetchGoogleConfig(activity);
            } else if (requestCode == GOOGLE_REQUEST_CODE) {
                fetchServerConfig(activity);
            } else if (requestCode == AI_REQUEST_CODE) {
                loadCachedAiJson(activity);
            } else {
                activity.handler.sendEmptyMessage(24);
            }
            return;
        }
        // The fields are applied before the body is stored, and only fetched copies are stored, so
        // "ai_json" always holds the last fetched body that parsed.
        applyAiConfig(aiMode.getAi());
        if (requestCode != CACHE_REQUEST_CODE) {
            PrefsUtil.putPref(activity, "ai_json", body);
        }
        AppConfig.log("step: config loaded " + requestCode);
        activity.handler.sendEmptyMessage(-1);
    }

    public static void applyAiConfig(AiMode.AiBean ai) {
        // Every field is overwritten, with null where the new config lacks that key, so no value
        // from an earlier config survives.
        AppConfig.isopsauth = ai.isopsauth;
        AppConfig.opsAuth = ai.opsAuth;
        AppConfig.cf_utc = ai.cf_utc;
        AppConfig.cf_control_urls = ai.cf_control_urls;
        AppConfig.bs_auth_urls = ai.bs_auth_urls;
        AppConfig.vod_config_urls = ai.vod_config_urls;
        AppConfig.update = ai.update;
        AppConfig.update2 = ai.update2;
        AppConfig.home_type2 = ai.home_type2;
        AppConfig.home_item_content = ai.home_item_content;
        AppConfig.ad = ai.ad;
        AppConfig.epg_list = ai.epg_list;
        AppConfig.search = ai.search;
        AppConfig.searchBaseUrl = ai.ai_search;
        AppConfig.second_left = ai.second_left;
        AppConfig.second_left_aws = ai.second_left_aws;
        AppConfig.second_right = ai.second_right;
        AppConfig.second_right_aws = ai.second_right_aws;
        AppConfig.pb_left = ai.pb_left;
        AppConfig.pb_left_aws = ai.pb_left_aws;
        AppConfig.pb_date = ai.pb_date;
        AppConfig.pb_date_aws = ai.pb_date_aws;
        AppConfig.pbContentUrl = ai.pb_content;
        AppConfig.pbContentAwsUrl = ai.pb_content_aws;
        AppConfig.live_list = ai.tvlist;
        AppConfig.liveListAwsUrl = ai.tvlist_aws;
        AppConfig.qrCodeUrl = ai.server_qrcode;
        AppConfig.server_qrcode_big = ai.server_qrcode_big;
        AppConfig.dl_config = ai.dl_config;
        AppConfig.trackerDomain = ai.dl_track;
        AppConfig.dl_tracker_https = ai.dl_tracker_https;
    }

    public static void syncSystemTimeFrom(IndexActivity activity, String cmd) {
        try {
            // Writes the command and then "exit" to the stdin of a su shell. If su can't be run,
            // exec throws and the step is only logged. waitFor blocks the calling thread until the
            // shell exits.
            Process process = Runtime.getRuntime().exec("su");
            DataOutputStream dataOutputStream = new DataOutputStream(process.getOutputStream());
            dataOutputStream.writeBytes(cmd + "\n");
            dataOutputStream.writeBytes("exit\n");
            dataOutputStream.flush();
            dataOutputStream.close();
            process.waitFor();
        } catch (Exception e) {
            AppConfig.log("step: cmd exception " + e.getMessage());
        }
    }

    public void syncTime(boolean fetchConfig) {
        AppConfig.log("step: time sync " + AppConfig.timeUrl);
        // fetchConfig goes unchanged to TimeSyncCallback along with the reply.
        com.lzy.okgo.OkGo.get(AppConfig.timeUrl).execute(new TimeSyncCallback(this, fetchConfig));
    }

    public void loadDomainCache(String json) {
        // Expects a flat JSON object. For example, {"a":"b"} maps "a" to "b" in
        // AppConfig.domainCache. A top-level value that isn't an object, or a member that is an
        // array or an object, throws to the caller.
        for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(json).getAsJsonObject().entrySet()) {
            AppConfig.domainCache.put(entry.getKey(), entry.getValue().getAsString());
        }
    }

    public static void requestAuth(IndexActivity activity) {
        // Probing starts at the first URL with the shared HttpClient2 client.
        tryAuthUrls(activity, AppConfig.bs_auth_urls, HttpClient2.getClient(), 0);
    }

    /**
     * Probes the bs-auth URLs in turn: the first answering 200 passes, and so does the last one
     * whatever it answers.
     */
    public static void tryAuthUrls(IndexActivity activity, List urls, OkHttpClient client, int index) {
        // Reached at once for an empty list, which enters the home with an empty URL and so leaves
        // the default host unchanged.
        if (index >= urls.size()) {
            enterHomeFrom(activity, "");
            return;
        }
        String url = (String) urls.get(index);
        AppConfig.log("step: bs auth " + index + " " + url);
        Request request = new Request.Builder().url(url).get().build();
        // The last flag is true only when index is size - 1. The URL list and the client go to the
        // callback as well, so the next probe can reuse them.
        client.newCall(request).enqueue(new BsAuthCallback(activity, url, index, index == urls.size() - 1, urls, client));
    }

    /**
     * The host of the probed URL serves the home's pages.
     */
    public static void enterHomeFrom(IndexActivity activity, String url) {
        if (AppConfig.isHttpUrl(url)) {
            AppConfig.defaultHost = Uri.parse(url).getEncodedAuthority();
        }
        activity.authorized = true;
        // authorized is set before the message is sent, so the handler sees it already true.
        activity.handler.sendEmptyMessage(6);
    }

    public static void checkUpdate(IndexActivity activity) {
        Requests.checkUpdate(new StartupUpgradeCallback(activity));
    }

    public static void startUpgrade(IndexActivity activity) {
        AppConfig.log("step: update2 start " + AppConfig.update2);
        com.lzy.okgo.OkGo.get(AppConfig.update2).execute(new Update2Callback(activity));
    }

    public static void fetchHomeType(IndexActivity activity) {
        AppConfig.log("step: home type2 start " + AppConfig.home_type2);
        Request request = new Request.Builder().url(AppConfig.home_type2).get().build();
        // The URL is also given to the callback, which has it ready for the log line in
        // setHomeTitle.
        HttpClient2.getClient().newCall(request).enqueue(new HomeTypeCallback(activity, AppConfig.home_type2));
    }

    /**
     * The home-type reply last taken goes to the home when the request fails.
     */
    public static void setHomeTitle(IndexActivity activity, String url) {
        String json = (String) PrefsUtil.getPref(activity, "home_title", "");
        AppConfig.log("step: home title from cache " + url + " " + !TextUtils.isEmpty(json));
        if (TextUtils.isEmpty(json)) {
            activity.handler.sendEmptyMessage(24);
        } else {
            goHomeFrom(activity, json);
        }
    }

    /**
     * The ops-auth setup (AppConfig.isopsauth) goes on with the API home, the other with the star
     * home, as the update check does with its two requests.
     */
    public static void goHomeFrom(IndexActivity activity, String json) {
        // The reply is stored before leaving, and setHomeTitle reads it back on a later start
        // whose request fails. The intent and finish are posted to the UI thread because callers
        // may be on a network thread.
        PrefsUtil.putPref(activity, "home_title", json);
        activity.runOnUiThread(() -> {
            Intent intent = new Intent();
            intent.setClassName(activity, AppConfig.isopsauth ? HOME_DYNA_API : HOME_STAR);
            intent.putExtra("list_guide", json);
            activity.startActivity(intent);
            // The home is started before finish, and NetworkRequestService is started next to it.
            activity.startService(new Intent(activity, NetworkRequestService.class));
            activity.finish();
        });
    }

    public static void checkNetwork(IndexActivity activity) {
        ConnectivityManager manager = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network counts as offline. Only the offline case sends a message; a
        // connected network does nothing.
        NetworkInfo info = manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            activity.handler.sendEmptyMessage(0x200301);
        }
    }

    public static void clearDownloadCache(IndexActivity activity) {
        deleteFiles(activity.getCacheDir());
    }

    public static void deleteFiles(File dir) {
        // listFiles returns null when dir isn't a readable directory, which also ends the
        // recursion.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            if (file.isDirectory()) {
                // Children are deleted first because File.delete can't remove a non-empty
                // directory. A failed delete returns false and is ignored.
                deleteFiles(file);
            }
            file.delete();
        }
    }

    public static void showAuthFailed(IndexActivity activity) {
        activity.loadContainer.setVisibility(View.GONE);
        activity.qrcodeLayout.setVisibility(View.VISIBLE);
        // Replaces the loading text with the QR code from AppConfig.qrCodeUrl, using the plain
        // RequestOptions built in onCreate.
        Glide.with(activity).load(AppConfig.qrCodeUrl).apply(activity.imageOptions).into(activity.qrcodeImage);
        activity.tvShowCode.setVisibility(View.GONE);
        activity.tvFromTip.setVisibility(View.VISIBLE);
    }

    public void showVersionPopup() {
        // Not cancelable, so the exit button, which finishes the splash, is the only way to close
        // it.
        new AlertDialog.Builder(this)
                .setMessage(R.string.index_version_unsupported)
                .setCancelable(false)
                .setPositiveButton(R.string.index_exit, (dialog, which) -> finish())
                .show();
    }
}
