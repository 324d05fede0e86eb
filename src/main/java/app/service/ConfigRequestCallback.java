/*
 * OkHttp callback for the configuration request. A response body is read whole and handed to
 * NetworkRequestService.handleConfig. A network failure, or any exception while reading or
 * handling the body, falls back to requestGoogleConfig and posts the error to CrashReport instead.
 * autoRetry is passed unchanged into whichever path runs.
 */
package app.service;

import com.calvemex.android.service.NetworkRequestService;
import com.tencent.bugly.crashreport.CrashReport;

import app.remote.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ConfigRequestCallback implements Callback {
    public final boolean autoRetry;

    public final NetworkRequestService service;

    public ConfigRequestCallback(NetworkRequestService requestService, boolean autoRetry) {
        this.service = requestService;
        this.autoRetry = autoRetry;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // e may be null here, so its message is read only after a check.
        AppConfig.log("step:start onError，Start Google " + (e == null ? "e=null" : e.getMessage()));
        NetworkRequestService.requestGoogleConfig(service, autoRetry);

        CrashReport.postCatchedException(new Throwable("ConfigErr:" + (e == null ? "e=null" : e.getMessage())));
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            AppConfig.log("step:Get Config OK");
            // Exceptions thrown inside handleConfig are caught below as well, so they also trigger
            // the fallback request.
            String res = response.body().string();
            NetworkRequestService.handleConfig(service, res, autoRetry);
        } catch (Exception e) {
            AppConfig.log("step:Get Config Fail " + e.getMessage());
            NetworkRequestService.requestGoogleConfig(service, autoRetry);

            CrashReport.postCatchedException(new Throwable("ConfigExcep:" + e.getMessage()));
        }
    }

}
