/*
 * Handles the play-list request: a parsed ItemModel with data replaces itemList and is cached, and
 * refreshVideoList runs after every success whether parsing worked or not. Failures are only
 * logged.
 */
package app.playback.player;

import com.google.gson.Gson;
import com.jalderen.model.ItemModel;
import com.jalderen.player.PBMyPlayerActivity;

import app.remote.AppConfig;
import app.remote.Requests;

public class VodListCallback implements Requests.ResultCallback {

    public final PBMyPlayerActivity activity;

    public VodListCallback(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            ItemModel model = new Gson().fromJson(body, ItemModel.class);
            // An empty reply or null data keeps the previous itemList and skips the cache write.
            if (model != null && model.getData() != null) {
                activity.itemList = model.getData();
                activity.cacheItemList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Outside the try, so the refresh also runs after a parse error.
        activity.refreshVideoList();
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step: pb list fail " + msg);
    }
}
