/*
 * Relays the ad request's result to the caller's ResultCallback unchanged, logging each outcome
 * first; Requests.checkAd hands it to HttpRequest.fetch.
 */
package app.remote;

import static app.remote.AppConfig.log;

public class AdCallback implements HttpRequest.Callback {
    public final Requests.ResultCallback listener;

    public AdCallback(Requests.ResultCallback listener){
        this.listener = listener;
    }

    @Override
    public void onSuccess(String body) {
        log("step:ad ok "+body);
        listener.onSuccess(body);
    }

    @Override
    public void onFailure(String msg) {
        log("step:ad onFailure "+msg);
        listener.onFailure(msg);
    }
}
