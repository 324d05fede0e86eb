/*
 * Starts the app update from a broadcast. onReceive checks the "url" extra and downloads the APK
 * with FinalHttp into the activity's external cache. FileDownloadCallback is given the receiver
 * and the save path, and requestInstall sends that path on as ACTION_INSTALL through the same
 * activity.
 */
package com.calvemex.android.broadcast;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.core.AppConstants;
import app.net.download.FileDownloadCallback;
import app.remote.AppConfig;
import net.tsz.afinal.FinalHttp;

import java.io.File;

/**
 * ACTION_UPDATE (extra "url"): downloads the APK, then hands its path on with ACTION_INSTALL
 * (extra "path") to the install receiver of the home.
 */
public class MsgBroadcastReceiver extends BroadcastReceiver {
    /**
     * Gives the external cache directory for the download and sends the install broadcast.
     */
    public final Activity activity;

    public MsgBroadcastReceiver(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String url = intent.getStringExtra("url");
        AppConfig.log("step: update msg " + url);
        // A missing or non-http URL is dropped without any notice.
        if (!AppConfig.isHttpUrl(url)) {
            return;
        }
        // The file name is the same on every update. getExternalCacheDir returns null when shared
        // storage isn't available.
        String savePath = new File(activity.getExternalCacheDir(), "update.apk").getAbsolutePath();
        new FinalHttp().download(url, savePath, true, new FileDownloadCallback(this, savePath));
    }

    public static void requestInstall(MsgBroadcastReceiver receiver, String path) {
        Intent intent = new Intent(AppConstants.BroadcastActions.ACTION_INSTALL);
        intent.putExtra("path", path);
        receiver.activity.sendBroadcast(intent);
    }
}
