/*
 * Stand-in for afinal's FinalHttp (afinal is not served): get(url, callBack) fetches the URL with
 * okhttp3 and hands the body text to callBack.onSuccess on the main thread; a status of 300 or more
 * gives callBack.onFailure with that status as errorNo, a failed call gives errorNo 0.
 * download(url, target, isResume, callBack) saves the body into the target file (resuming with a
 * Range request from the file's length), reports callBack.onLoading(total, current) and ends in
 * callBack.onSuccess(file) or callBack.onFailure.
 */
package net.tsz.afinal;

import android.os.Handler;
import android.os.Looper;

import net.tsz.afinal.http.AjaxCallBack;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Wraps asynchronous okhttp3 calls and posts every callback to the main thread through one shared
 * handler. In download(), a resumed request appends to the file only when the server answers 206,
 * so any other success status rewrites the file from the start. The total passed to onLoading is
 * the body's content length plus the resumed offset, which gives start - 1 when okhttp3 reports
 * the length as unknown (-1).
 */
public class FinalHttp {
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .build();
    public static final Handler handler = new Handler(Looper.getMainLooper());

    @SuppressWarnings("unchecked")
    public <T> void get(String url, final AjaxCallBack<T> callBack) {
        Request request = new Request.Builder().url(url).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    String body = response.body().string();
                    if (code >= 300) {
                        IOException error = new IOException(response.message());
                        handler.post(() -> callBack.onFailure(error, code, response.message()));
                    } else {
                        handler.post(() -> callBack.onSuccess((T) body));
                    }
                } catch (IOException e) {
                    handler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    public void download(String url, String target, boolean isResume, final AjaxCallBack<File> callBack) {
        File file = new File(target);
        long start = isResume && file.isFile() ? file.length() : 0;
        Request.Builder builder = new Request.Builder().url(url).get();
        if (start > 0) {
            builder.header("Range", "bytes=" + start + "-");
        }
        client.newCall(builder.build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                handler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                try {
                    if (code >= 300) {
                        IOException error = new IOException(response.message());
                        handler.post(() -> callBack.onFailure(error, code, response.message()));
                        return;
                    }
                    boolean append = start > 0 && code == 206;
                    long total = (append ? start : 0) + response.body().contentLength();
                    long current = append ? start : 0;
                    try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file, append)) {
                        byte[] buffer = new byte[8192];
                        int n;
                        while ((n = in.read(buffer)) != -1) {
                            out.write(buffer, 0, n);
                            current += n;
                            long done = current;
                            handler.post(() -> callBack.onLoading(total, done));
                        }
                    }
                    handler.post(() -> callBack.onSuccess(file));
                } catch (IOException e) {
                    handler.post(() -> callBack.onFailure(e, 0, e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }
}
