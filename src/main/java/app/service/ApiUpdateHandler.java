/*
 * Handler that answers any delivered message, whatever it contains, by logging and calling
 * NetworkRequestService.requestConfig again for the held service with true as the flag.
 */
package app.service;

import android.os.Handler;
import android.os.Message;

import com.calvemex.android.service.NetworkRequestService;

import app.remote.AppConfig;

public class ApiUpdateHandler extends Handler {

    public final NetworkRequestService service;

    public ApiUpdateHandler(NetworkRequestService requestService) {
        this.service = requestService;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        AppConfig.log("step:update api");
        NetworkRequestService.requestConfig(service, true);
    }
}
