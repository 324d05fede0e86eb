/*
 * Adapts the live-list request's HttpRequest replies to a Requests.ResultCallback and logs each
 * step.
 */
package app.remote;

import static app.remote.AppConfig.log;

/**
 * A failure on the primary list URL is retried once on the alternate URL; a failure there reaches
 * the listener.
 */
public class LiveListCallback implements HttpRequest.Callback {
    public final Requests.ResultCallback listener;
    public final boolean aws;

    public LiveListCallback(Requests.ResultCallback listener, boolean aws) {
        this.listener = listener;
        this.aws = aws;
    }

    @Override
    public void onSuccess(String body) {
        log("step: Live List ok");
        listener.onSuccess(body);
    }

    @Override
    public void onFailure(String msg) {
        log("step: Live List onFailure " + msg);
        // aws false marks the primary attempt. The retry passes true, so the next failure ends at
        // the listener and the retries never loop.
        if (!aws) {
            Requests.loadLiveList(true, listener);
        } else {
            listener.onFailure(msg);
        }
    }
}
