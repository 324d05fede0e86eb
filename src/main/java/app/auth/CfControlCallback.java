/*
 * Handles the reply to one cf control POST and decides whether to move on through the URL list. A
 * 200 reply is Base64-decoded, decrypted natively and handed to parseAuthResponse. A transport
 * failure or exception retries with the next index until the last URL, where it posts a 22 result
 * instead. The fields carry the list position and timestamp, so the next request reuses the same
 * timestamp.
 */
package app.auth;

import android.util.Base64;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.log.DebugLog;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;
import app.remote.AppConfig;

import java.io.IOException;
import java.util.List;

public class CfControlCallback implements Callback {

    public final AuthManager authManager;
    public final int index;
    public final List urls;
    public final String url;
    public final String timestamp;

    public CfControlCallback(AuthManager authManager, int index, List urls, String url, String timestamp) {
        this.authManager = authManager;
        this.index = index;
        this.urls = urls;
        this.url = url;
        this.timestamp = timestamp;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.log("step:cf control onFailure " + e.getMessage());
        // On the last index the failure is final and posts Code:701 for transport errors.
        if (index >= urls.size() - 1) {
            CrashReport.postCatchedException(new Throwable("all cf onFailure " + e.getMessage() + ",u=" + url + ",ip=" + AppConfig.ipAddress));
            DebugLog.print("cf auth failue:" + e.getMessage());
            AuthManager.forwardResult(authManager, 22, "Code:701");
        } else {
            AuthManager.forwardCfControl(authManager, urls, timestamp, index + 1);
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            int code = response.code();
            // The body is read before the status check so the non-200 branch can log it.
            String bd = response.body().string();
            if (code == 200) {
                AppConfig.log("step:cf control end " + bd);
                // Flag 2 is Base64.NO_WRAP.
                byte[] res = Base64.decode(bd.getBytes(), 2);
                byte[] tem = MyApplication.getJniApi().decodeAESbyComm("YOUR_16_BYTE_KEY".getBytes(), res);
                String bodyString = new String(tem);
                AuthManager.parseAuthResult(authManager, bodyString);
            } else {
                AppConfig.log("step:not 200 " + bd);
                DebugLog.print("Code:0" + code);
                CrashReport.postCatchedException(new Throwable("cf control code:" + code + ",bd=" + bd));
            }
        } catch (Exception e) {
            // Exceptions from reading, decoding or decrypting follow the same last-index rule as
            // onFailure, but end with Code:700.
            if (index >= urls.size() - 1) {
                CrashReport.postCatchedException(new Throwable("cf auth exception " + e.getMessage() + ",u=" + url + ",ip=" + AppConfig.ipAddress));
                AppConfig.log("step:cf control exception " + e.getMessage());
                AuthManager.forwardResult(authManager, 22, "Code:700 ");
            } else {
                AuthManager.forwardCfControl(authManager, urls, timestamp, index + 1);
            }
        } finally {
            // Closing in finally releases the response on every path.
            response.close();
        }
    }
}
