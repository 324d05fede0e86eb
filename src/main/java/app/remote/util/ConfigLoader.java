/*
 * Each load() builds a plain GET and enqueues it on HttpClient2's shared client, which has no
 * logging interceptor, with a new ConfigLoader as the OkHttp callback. Results move to the main
 * thread through HttpRequest.handler, so the callback may touch the UI.
 */
package app.remote.util;

import app.remote.HttpClient2;
import app.remote.HttpRequest;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Fetches a config copy (the secondary, "Google" location) and hands the body, or the error, to
 * the callback on the main thread. Only status 200 counts as success.
 */
public class ConfigLoader implements okhttp3.Callback {
    public final Callback callback;

    public ConfigLoader(Callback callback) {
        this.callback = callback;
    }

    public static void load(String url, Callback callback) {
        Request request = new Request.Builder().url(url).get().build();
        HttpClient2.getClient().newCall(request).enqueue(new ConfigLoader(callback));
    }

    @Override
    public void onFailure(Call call, IOException e) {
        HttpRequest.handler.post(() -> callback.onError(e));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int code = response.code();
            // The body is read before the status check, so a non-200 reply is consumed too. A read
            // failure goes to onError, and finally closes the response on every path.
            String body = response.body().string();
            if (code == 200) {
                HttpRequest.handler.post(() -> callback.onSuccess(body));
            } else {
                // A non-200 status becomes an IOException whose message is "Code:" plus the
                // status, for example "Code:404", the same wording ReplyCallback uses.
                HttpRequest.handler.post(() -> callback.onError(new IOException("Code:" + code)));
            }
        } catch (IOException e) {
            HttpRequest.handler.post(() -> callback.onError(e));
        } finally {
            response.close();
        }
    }

    public interface Callback {
        void onSuccess(String body);

        void onError(Exception e);
    }
}
