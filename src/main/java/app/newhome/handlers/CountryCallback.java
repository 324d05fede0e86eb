/*
 * A Requests callback for the country's live list: the body is passed unparsed to the live
 * fragment on the UI thread.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewHomeStarActivity;

import app.remote.AppConfig;
import app.remote.Requests;

/**
 * The live list for the device's country: its channels go to the live fragment's tiles.
 */
public class CountryCallback implements Requests.ResultCallback {
    public final NewHomeStarActivity activity;

    public CountryCallback(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.runOnUiThread(() -> activity.liveFragment.showLiveList(body));
    }

    @Override
    public void onFailure(String msg) {
        // A failure is only logged, and the live tiles keep whatever they showed.
        AppConfig.log("step: live list err " + msg);
    }
}
