/*
 * Bridges an HttpRequest reply for the update check to a Requests.ResultCallback. The full success
 * body goes into the log before the listener gets it.
 */
package app.remote;

import static app.remote.AppConfig.log;

/**
 * Logs each outcome of the update check, then hands it to the listener unchanged.
 */
public class UpdateCallback implements HttpRequest.Callback {
    public final Requests.ResultCallback listener;

    public UpdateCallback(Requests.ResultCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String body) {
        log("step:update ok " + body);
        listener.onSuccess(body);
    }

    @Override
    public void onFailure(String msg) {
        log("step:update onFailure " + msg);
        listener.onFailure(msg);
    }
}
