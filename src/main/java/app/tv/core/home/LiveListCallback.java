/*
 * Receives the live list through a Requests.ResultCallback and moves the UI update to the main
 * thread with runOnUiThread, whichever thread calls it. A failure is only logged and leaves the
 * tiles as they are.
 */
package app.tv.core.home;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

import app.remote.AppConfig;
import app.remote.Requests;

/**
 * The live list for the device's country: its channels go to the live fragment's tiles.
 */
public class LiveListCallback implements Requests.ResultCallback {
    public final NewHomeDynaApiActivity activity;

    public LiveListCallback(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        activity.runOnUiThread(() -> activity.liveFragment.showLiveList(body));
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step: live list err " + msg);
    }
}
