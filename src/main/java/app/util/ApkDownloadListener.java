/*
 * Receives EasyHttp download callbacks for a file and logs progress. When the download completes
 * it hands the file to ApkInstaller on a new thread. On error it deletes the partial file.
 * DownloadUtils.download attaches one of these to each request.
 */
package app.util;

import android.content.Context;
import android.util.Log;

import app.remote.AppConfig;
import app.remote.install.ApkInstaller;

import com.hjq.http.listener.OnDownloadListener;

import java.io.File;

public class ApkDownloadListener implements OnDownloadListener {
    public final Context context;
    public ApkDownloadListener(Context context) {
        this.context = context;
    }
    @Override
    public void onStart(File file) {
        Log.d("step::", "Down onStart...");
    }

    @Override
    public void onProgress(File file, int progress) {
        AppConfig.log("step:: progress=" + progress);
    }

    @Override
    public void onComplete(File file) {
        Log.d("step::", "Down onComplete...");
        // Installation runs on a separate thread, away from the thread that delivers the callback.
        // A null file is skipped.
        new Thread(() -> {
            if (file != null) {
                ApkInstaller.install(context, file.getAbsolutePath());
            }
        }).start();
    }

    @Override
    public void onEnd(File file) {
        AppConfig.log("step:: onEnd=");

    }

    @Override
    public void onError(File file, Exception e) {
        // The partial file is removed so a later download starts clean. The exception itself is
        // not logged.
        if (file != null) {
            file.delete();
        }
    }
}
