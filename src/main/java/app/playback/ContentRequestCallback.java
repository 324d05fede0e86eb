/*
 * Parses the programme-list reply into ItemModel; when it holds data, it replaces contentItems and
 * saves them to the cache. A failed request instead sends msgContentFailed to the activity's
 * handler.
 */
package app.playback;

import com.google.gson.Gson;
import com.jalderen.PlayBackActivity;
import com.jalderen.model.ItemModel;

import app.remote.AppConfig;
import app.remote.Requests;

public class ContentRequestCallback implements Requests.ResultCallback {

    public final PlayBackActivity activity;

    public ContentRequestCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        try {
            ItemModel model = new Gson().fromJson(body, ItemModel.class);
            if (model != null && model.getData() != null) {
                activity.contentItems = model.getData();
                activity.saveContentToCache();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs even when parsing throws or data is null, so the list is redrawn from whatever
        // contentItems already held.
        activity.refreshContentOnUi();
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step: pb content fail " + msg);
        activity.mHandler.sendEmptyMessage(activity.msgContentFailed);
    }
}
