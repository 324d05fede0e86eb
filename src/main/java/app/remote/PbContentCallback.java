/*
 * Handles the reply to a pb content download: a 200 body is AES-decrypted with a key derived from
 * AppConfig.secretKey and passed to the listener. reportErrors marks the second attempt. On the
 * first attempt any failure calls Requests.loadPbContent with reportErrors true, which fetches
 * from the alternate URL. Only that attempt passes a failure to the listener and the crash
 * reporter, so at most two requests are made.
 */
package app.remote;

import com.tencent.bugly.crashreport.CrashReport;

import app.auth.AesDecryptor;
import app.auth.MD5Utils;
import app.log.DebugLog;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

public class PbContentCallback extends StringCallback {

    public final Requests.ResultCallback listener;
    public final boolean reportErrors;
    public final String fileId;
    public final String pathPrefix;

    public PbContentCallback(Requests.ResultCallback listener, boolean reportError, String fileId, String prefix){
        this.listener = listener;
        this.reportErrors = reportError;
        this.fileId = fileId;
        this.pathPrefix = prefix;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        int code = response.code();
        if (code == 200) {
            String resultKey = MD5Utils.digest(AppConfig.secretKey);
            // The AES key is the 16 characters at offsets 8 to 23 of the digest of secretKey.
            String keys = resultKey.substring(8, 24);
            String result = AesDecryptor.decryptAes(body, keys);
            listener.onSuccess(result);
        }else{
            if (!reportErrors) {
                // retry once with the alternate url
                Requests.loadPbContent(true, listener,fileId,pathPrefix);
            } else {
                DebugLog.print("not ok");
                listener.onFailure("Code:" + code);
                CrashReport.postCatchedException(new Throwable("pb content not ok "+code+","+body));
            }
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Same retry and report rule as for a non-200 status.
        if (!reportErrors){
            Requests.loadPbContent(true,listener,fileId,pathPrefix);
        }else{
            String err = e.getMessage();
            listener.onFailure(err);
            CrashReport.postCatchedException(new Throwable("pb content err "+err));
        }
    }

}
