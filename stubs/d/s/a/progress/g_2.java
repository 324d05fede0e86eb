/*
 * Stand-in for OkGo 2.x's request (OkGo, not served), the base of the request names the code uses
 * (d.s.a.progress.h_2, d.s.a.h.h_2, d.s.a.h.g_2): R = headers(key, value) (null values are left
 * out, as OkGo does), Pb = tag, dd = timeout in ms, a = execute(callback). The reply reaches the
 * callback on the main thread: status 404 or 500 and above, or a failed call, as onError; any
 * other status as onSuccess with the body.
 */
package d.s.a.progress;

import com.lzy.okgo.callback.StringCallback;

import d.s.a.a_2;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class g_2 {
    public final String url;
    public final Headers.Builder headers = new Headers.Builder();
    public Object tag;
    public long timeout;

    public g_2(String url) {
        this.url = url;
    }

    public g_2 R(String key, String value) {
        if (key != null && value != null) {
            headers.set(key, value);
        }
        return this;
    }

    public g_2 Pb(Object tag) {
        this.tag = tag;
        return this;
    }

    public g_2 dd(long ms) {
        this.timeout = ms;
        return this;
    }

    public void a(final StringCallback callback) {
        OkHttpClient client = a_2.getInstance().client;
        if (timeout > 0) {
            client = client.newBuilder()
                    .connectTimeout(timeout, TimeUnit.MILLISECONDS)
                    .readTimeout(timeout, TimeUnit.MILLISECONDS)
                    .writeTimeout(timeout, TimeUnit.MILLISECONDS)
                    .build();
        }
        Request request = new Request.Builder().url(url).headers(headers.build()).tag(tag).get().build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                a_2.getInstance().handler.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    a_2.getInstance().handler.post(() -> callback.onError(call, response, new IOException("Code:" + code)));
                    return;
                }
                try {
                    String body = response.body().string();
                    a_2.getInstance().handler.post(() -> callback.onSuccess(body, call, response));
                } catch (IOException e) {
                    a_2.getInstance().handler.post(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
