/*
 * OkHttp callback for Requests.postData. It keeps the JSON, the path and the ResponseListener so
 * that a failed first attempt can be posted again with encrypt true. A 200 reply is turned into
 * plain text by the native decoder using AppConfig.cryptoKey.
 */
package app.remote;

import static app.remote.AppConfig.log;

import android.util.Base64;

import com.calvemex.android.iptv.arb.film.MyApplication;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * A 200 reply is Base64 of natively encrypted text, decoded for the listener. A failed first
 * attempt is posted again once through the host cache (encrypt true); a failure there, a non-200
 * reply or an undecodable body reaches the listener. A cancelled call ends quietly.
 */
public class PostCallback implements Callback {
    /**
     * Marks the retry attempt: false on the first post and true after one onFailure, so the chain
     * stops after two tries.
     */
    public final boolean encrypt;
    public final Requests.ResultCallback callback;
    public final String json;
    public final String realPath;
    public final Requests.ResponseListener listener;

    public PostCallback(boolean encrypt, Requests.ResultCallback callback, String json, String realPath, Requests.ResponseListener listener) {
        this.encrypt = encrypt;
        this.callback = callback;
        this.json = json;
        this.realPath = realPath;
        this.listener = listener;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // OkHttp reports a cancelled call through onFailure. Returning here keeps a cancellation
        // from starting a retry or reaching the callback.
        if (call.isCanceled()) {
            return;
        }
        log("step:NPost onFailure " + realPath + " " + e.getMessage());
        if (!encrypt) {
            Requests.postData(json, realPath, true, callback, listener);
        } else {
            callback.onFailure(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int code = response.code();
            // The body is read before the status check, so it is consumed on every path. A read
            // error falls into the catch and reaches the callback as its message.
            String body = response.body().string();
            if (code == 200) {
                byte[] data = Base64.decode(body.getBytes(), Base64.NO_WRAP);
                // The native call gets the key's bytes in the platform charset together with the
                // Base64-decoded bytes. Any exception it throws also reaches the callback through
                // the catch.
                byte[] plain = MyApplication.getJniApi().decodeAESbyComm(AppConfig.cryptoKey.getBytes(), data);
                callback.onSuccess(new String(plain));
            } else {
                log("step:NPost not 200 " + code);
                callback.onFailure("Code:" + code);
            }
        } catch (Exception e) {
            callback.onFailure(e.getMessage());
        } finally {
            // Closing in finally releases the connection on every path, including failures.
            response.close();
        }
    }
}
