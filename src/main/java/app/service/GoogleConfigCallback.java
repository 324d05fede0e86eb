/*
 * Receives the ConfigLoader result for the secondary config copy and passes a successful body,
 * with autoRetry, to NetworkRequestService.handleConfig. Exceptions from handling are caught and
 * logged, so they never escape this main-thread callback. A load error is only logged.
 */
package app.service;

import com.calvemex.android.service.NetworkRequestService;

import app.remote.AppConfig;
import app.remote.util.ConfigLoader;

public class GoogleConfigCallback implements ConfigLoader.Callback {
    public final boolean autoRetry;

    public final NetworkRequestService service;

    public GoogleConfigCallback(NetworkRequestService requestService, boolean autoRetry) {
        this.service = requestService;
        this.autoRetry = autoRetry;
    }

    @Override
    public void onSuccess(String content) {
        try {
            AppConfig.log("step: google ok " + content);
            NetworkRequestService.handleConfig(service, content, autoRetry);
        } catch (Exception e) {
            AppConfig.log("step: google Exception " + e.getMessage());
        }
    }

    @Override
    public void onError(Exception e) {
        AppConfig.log("step: google onFailure ");
    }
}
