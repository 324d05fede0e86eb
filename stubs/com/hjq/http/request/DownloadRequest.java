/*
 * Stand-in for EasyHttp's DownloadRequest (EasyHttp is not served): start() fetches the
 * URL into the file with the client of the EasyHttp config (EasyConfig). The listener hears,
 * on the main thread, onStart, onProgress (whole percent, when it changes), then onComplete or
 * onError, then onEnd.
 */
package com.hjq.http.request;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import com.hjq.http.EasyConfig;
import com.hjq.http.listener.OnDownloadListener;
import com.hjq.http.model.HttpMethod;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class DownloadRequest {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * This stub only keeps the owner, so the download runs on and the listener is still called
     * after the owner is destroyed, unlike EasyHttp, which cancels the request then.
     */
    public final LifecycleOwner owner;
    public HttpMethod method = HttpMethod.GET;
    public File file;
    public String url;
    public OnDownloadListener listener;

    public DownloadRequest(LifecycleOwner owner) {
        this.owner = owner;
    }

    public DownloadRequest method(HttpMethod method) {
        this.method = method;
        return this;
    }

    public DownloadRequest file(File file) {
        this.file = file;
        return this;
    }

    public DownloadRequest url(String url) {
        this.url = url;
        return this;
    }

    public DownloadRequest listener(OnDownloadListener listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        handler.post(() -> listener.onStart(file));
        Request request = new Request.Builder().url(url).method(method.name(), null).build();
        EasyConfig.getInstance().getClient().newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                fail(e);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        throw new IOException("Code:" + response.code());
                    }
                    long total = response.body().contentLength();
                    long done = 0;
                    int percent = -1;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            done += n;
                            int now = total > 0 ? (int) (done * 100 / total) : 0;
                            if (now != percent) {
                                percent = now;
                                final int progress = now;
                                handler.post(() -> listener.onProgress(file, progress));
                            }
                        }
                    }
                    handler.post(() -> {
                        listener.onComplete(file);
                        listener.onEnd(file);
                    });
                } catch (IOException e) {
                    fail(e);
                } finally {
                    response.close();
                }
            }
        });
    }

    public void fail(Exception e) {
        handler.post(() -> {
            listener.onError(file, e);
            listener.onEnd(file);
        });
    }
}
