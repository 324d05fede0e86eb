/*
 * Handles the reply to the ops auth GET and gives it one DNS-based retry. The body is
 * Base64-decoded without wrap, decrypted natively and passed to parseAuthResponse. On the first
 * attempt, any exception or transport failure goes to retryDnsAuth with the host. On the retry the
 * error is posted to the Handler instead, so at most two requests are made.
 */
package app.auth;

import android.util.Base64;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;
import app.remote.AppConfig;

import java.io.IOException;

public class OpsAuthCallback implements Callback {

    public final AuthManager authManager;
    public final boolean dnsRetry;
    public final String host;

    public OpsAuthCallback(AuthManager authManager, boolean dnsRetry, String host) {
        this.authManager = authManager;
        this.dnsRetry = dnsRetry;
        this.host = host;
    }

    @Override
    public void onResponse(Call call, Response response){
        try{
            String responseData = response.body().string();
            AppConfig.log("step: opsAuth end " + responseData);
            byte[] res = Base64.decode(responseData.getBytes(),2);
            byte[] tem = MyApplication.getJniApi().decodeAESbyComm("YOUR_16_BYTE_KEY".getBytes(),res);
            String bodyString = new String(tem);
            // timeOffset is set to this fixed value before parsing, replacing any offset stored by
            // the cf path.
            AppConfig.timeOffset = 3000000L;
            AuthManager.parseAuthResult(authManager, bodyString);
        } catch (Exception e){
            if (!dnsRetry){
                AuthManager.forwardDnsRetry(authManager, host);
            }else {
                // Exceptions on the retry post 23 with Code:700, while transport failures on the
                // retry post 22 with the IOException message.
                AuthManager.forwardResult(authManager, 23, "Code:700 ");

                AppConfig.log("step: opsAuth  Exception " + e.getMessage());
                CrashReport.postCatchedException(new Throwable("OpsAuth--失败--"+e.getMessage()));
            }
        }
    }

    @Override
    public void onFailure(Call call, IOException io) {
        if (!dnsRetry){
            AuthManager.forwardDnsRetry(authManager, host);
        }else {
            String msg = io.getMessage();
            AppConfig.log("step: opsAuth Failure "+ msg);
            CrashReport.postCatchedException(new Throwable("step: opsAuth Failure " + msg));
            AuthManager.forwardResult(authManager, 22, msg);
        }
    }
}
