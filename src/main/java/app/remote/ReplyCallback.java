/*
 * OkHttp Callback that HttpRequest.enqueue wraps around each caller's HttpRequest.Callback. The
 * caller never sees OkHttp types or background threads.
 */
package app.remote;

import java.io.IOException;
import java.net.SocketTimeoutException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Hands an HttpRequest reply to its callback on the main thread: status 200 gives the body, any
 * other status gives "Code:" and the status, a timeout gives "time out".
 */
public class ReplyCallback implements Callback {
    public final HttpRequest.Callback callback;

    public ReplyCallback(HttpRequest.Callback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The message is worked out on the OkHttp thread and captured, because the lambda runs
        // later on the main thread.
        String msg = e instanceof SocketTimeoutException ? "time out" : e.getMessage();
        HttpRequest.handler.post(() -> callback.onFailure(msg));
    }

    @Override
    public void onResponse(Call call, Response response) {
        int code = response.code();
        String body;
        try {
            // The body is read and the response closed here, on the background thread, before
            // anything is posted.
            body = response.body().string();
        } catch (IOException e) {
            // A failed body read is reported like a network failure. The finally block still
            // closes the response after this call.
            onFailure(call, e);
            return;
        } finally {
            response.close();
        }
        if (code == 200) {
            HttpRequest.handler.post(() -> callback.onSuccess(body));
        } else {
            HttpRequest.handler.post(() -> callback.onFailure("Code:" + code));
        }
    }
}
