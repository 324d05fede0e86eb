/*
 * Stand-in for OkGo 2.x's BaseRequest (OkGo, not served), the base of GetRequest: headers(key,
 * value) (null values are left out, as OkGo does), tag, timeout in ms, execute(callback). The reply
 * reaches the callback on the main thread: status 404 or 500 and above, or a failed call, as
 * onError; any other status as onSuccess with the body.
 */
package com.lzy.okgo.request;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class BaseRequest {
    public final String url;
    public final Headers.Builder headers = new Headers.Builder();
    public Object tag;
    public long timeout;

    public BaseRequest(String url) {
        this.url = url;
    }

    public BaseRequest headers(String key, String value) {
        if (key != null && value != null) {
            headers.set(key, value);
        }
        return this;
    }

    public BaseRequest tag(Object tag) {
        this.tag = tag;
        return this;
    }

    public BaseRequest timeout(long ms) {
        this.timeout = ms;
        return this;
    }

    public void execute(final StringCallback callback) {
        OkHttpClient client = OkGo.getInstance().client;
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
                OkGo.getInstance().handler.post(() -> callback.onError(call, null, e));
            }

            @Override
            public void onResponse(Call call, Response response) {
                int code = response.code();
                if (code == 404 || code >= 500) {
                    response.close();
                    OkGo.getInstance().handler.post(() -> callback.onError(call, response, new IOException("Code:" + code)));
                    return;
                }
                try {
                    String body = response.body().string();
                    OkGo.getInstance().handler.post(() -> callback.onSuccess(body, call, response));
                } catch (IOException e) {
                    OkGo.getInstance().handler.post(() -> callback.onError(call, response, e));
                } finally {
                    response.close();
                }
            }
        });
    }
}
