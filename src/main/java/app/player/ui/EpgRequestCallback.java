/*
 * Receives EPG request results: on success the JSON goes into the in-memory cache and preferences
 * under the channel id, then message 4 asks EpgHandler to render it; on failure message 3 clears
 * the guide.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import app.util2.EpgRequest;
import app.util2.PrefsUtil;

public class EpgRequestCallback implements EpgRequest.EpgCallback {
    public final MyPlayerActivity activity;

    public EpgRequestCallback(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String jsonStr, String channelId) {
        // The cache is filled before the message is sent because EpgHandler reads the JSON back
        // from it by id.
        MyPlayerActivity.getEpgCache(activity).put(channelId, jsonStr);
        PrefsUtil.putPref(activity, channelId, jsonStr);
        MyPlayerActivity.getEpgHandler(activity).obtainMessage(4, channelId).sendToTarget();
    }

    @Override
    public void onFailure(String path, String channelId, int status) {
        MyPlayerActivity.getEpgHandler(activity).sendEmptyMessage(3);
    }
}
