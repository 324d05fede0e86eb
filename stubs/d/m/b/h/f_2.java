/*
 * Stand-in for EasyHttp's DownloadRequest (EasyHttp is not served): a = method, u = file,
 * Ge = url, b = listener, start() fetches the URL into the file with the
 * client of the EasyHttp config (d.m.b.a_2). The listener hears,
 * on the main thread, onStart, onProgress (whole percent, when it changes), then onComplete or
 * onError, then onEnd.
 */
package d.m.b.h;

import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.LifecycleOwner;

import d.m.b.f.b_2;
import d.m.b.g.h_2;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Request;
import okhttp3.Response;

public class f_2 {
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public final LifecycleOwner owner;
    public h_2 method = h_2.GET;
    public File file;
    public String url;
    public b_2 listener;

    public f_2(LifecycleOwner owner) {
        this.owner = owner;
    }

    public f_2 a(h_2 method) {
        this.method = method;
        return this;
    }

    public f_2 u(File file) {
        this.file = file;
        return this;
    }

    public f_2 Ge(String url) {
        this.url = url;
        return this;
    }

    public f_2 b(b_2 listener) {
        this.listener = listener;
        return this;
    }

    public void start() {
        handler.post(() -> listener.g(file));
        Request request = new Request.Builder().url(url).method(method.name(), null).build();
        d.m.b.a_2.getInstance().getClient().newCall(request).enqueue(new Callback() {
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
                                handler.post(() -> listener.a(file, progress));
                            }
                        }
                    }
                    handler.post(() -> {
                        listener.c(file);
                        listener.f(file);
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
            listener.a(file, e);
            listener.f(file);
        });
    }
}
