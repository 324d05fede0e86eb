/*
 * Handles the server-time request that comes before the cf control chain. On success it stores a
 * clock offset and starts control at index 0, using the server's own time string as the timestamp.
 * On any other outcome except a DNS error, it falls back to startCfControlNow, which uses the
 * local clock.
 */
package app.auth;

import com.tencent.bugly.crashreport.CrashReport;

import app.device.ErrorMatcher;
import okhttp3.Callback;
import okhttp3.Call;
import okhttp3.Response;
import app.remote.AppConfig;

import java.io.IOException;

/**
 * cf note get utc
 */
public class CfUtcCallback implements Callback {
    public final AuthManager authManager;
    public final String url;

    public CfUtcCallback(AuthManager authManager, String url) {
        this.authManager = authManager;
        this.url = url;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            if (response.isSuccessful()) {
                // A missing header makes parseLong throw; the catch then falls back to local time.
                String utc = response.header("X-Server-Time");
                AppConfig.log("step:cf utc end=" + utc);
                //Save local time offset
                long utcUnix = Long.parseLong(utc);
                // The offset is local minus server seconds, then negated, so it ends as server
                // minus local: local 1000 and server 1003 give -3, which is stored as 3.
                AppConfig.timeOffset = System.currentTimeMillis() / 1000 - utcUnix;
                if (AppConfig.timeOffset > 0) {
                    AppConfig.timeOffset = -AppConfig.timeOffset;
                } else if (AppConfig.timeOffset < 0) {
                    AppConfig.timeOffset = -AppConfig.timeOffset;
                }
                AuthManager.forwardCfControl(authManager, AppConfig.cf_control_urls, utc, 0);
            } else {
                AppConfig.log("step:cf utc not 200 " + response.code());
                AuthManager.startCfControl(authManager);
            }
        } catch (Exception e) {
            AppConfig.log("step:cf utc exception " + e.getMessage());
            CrashReport.postCatchedException(new Throwable("cf utc Exception " + e.getMessage() + "," + url));
            AuthManager.startCfControl(authManager);
        } finally {
            response.close();
        }
    }

    @Override
    public void onFailure(Call call, IOException io) {
        String msg = io.getMessage();
        AppConfig.log("step: cf utc onFailure " + msg);
        CrashReport.postCatchedException(new Throwable("cf utc onFailure " + msg + "," + url));
        // A DNS error ends the flow with what 10003 and "-2026"; the control request is not tried.
        if (ErrorMatcher.isDnsError(msg)) {
            AuthManager.forwardResult(authManager, 10003, "-2026");
        } else {
            AuthManager.startCfControl(authManager);
        }
    }
}
