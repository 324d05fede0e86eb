/*
 * Base for the OkGo string callbacks on the pb requests. Subclasses give the step name for logging
 * and supply retry(). Their retry() reissues the request with aws true, so a second failure
 * reaches the listener instead of retrying again.
 */
package app.remote;

import static app.remote.AppConfig.log;

import app.auth.AesDecryptor;
import app.auth.MD5Utils;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

/**
 * Same rule as PbContentCallback: a 200 body is decrypted for the listener, anything else on the
 * primary URL is retried once on the alternate URL, and a failure there reaches the listener.
 */
public abstract class PbRetryCallback extends StringCallback {

    public final Requests.ResultCallback listener;
    public final boolean aws;
    public final String pkgId;
    public final String step;

    public PbRetryCallback(Requests.ResultCallback listener, boolean aws, String pkgId, String step) {
        this.listener = listener;
        this.aws = aws;
        this.pkgId = pkgId;
        this.step = step;
    }

    public abstract void retry();

    @Override
    public void onSuccess(String body, Call call, Response response) {
        int code = response.code();
        if (code == 200) {
            // The AES key is characters 8 to 23 of the digest of AppConfig.secretKey, sixteen
            // characters in all. It is recomputed on every successful reply.
            String keys = MD5Utils.digest(AppConfig.secretKey).substring(8, 24);
            listener.onSuccess(AesDecryptor.decryptAes(body, keys));
        } else if (!aws) {
            retry();
        } else {
            log("step: " + step + " not ok " + code);
            listener.onFailure("Code:" + code);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        // The base class's error handling runs first, before the choice between retry and failure.
        super.onError(call, response, e);
        if (!aws) {
            retry();
        } else {
            log("step: " + step + " onError " + e.getMessage());
            listener.onFailure(e.getMessage());
        }
    }
}
