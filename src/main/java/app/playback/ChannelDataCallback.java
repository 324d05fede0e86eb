/*
 * Receives the channel-group list as JSON and always writes an AES-encrypted copy to localCache.
 * It fills the activity's group and channel lists from that JSON only while needsNetworkLoad is
 * set.
 */
package app.playback;

import android.text.TextUtils;

import com.calvemex.android.model.TvListBean;
import com.google.gson.Gson;
import com.jalderen.PlayBackActivity;

import java.util.List;

import app.remote.AppConfig;
import app.remote.Requests;
import app.util2.AesCipher;

/**
 * Stores the channel list encrypted under "listKey"; it is shown only when no cached list is on
 * screen yet, otherwise the stored copy serves the next visit.
 */
public class ChannelDataCallback implements Requests.ResultCallback {

    public final PlayBackActivity activity;

    public ChannelDataCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        if (TextUtils.isEmpty(body)) {
            return;
        }
        // Stored before the needsNetworkLoad check, so a reply that is not shown still refreshes
        // the cache.
        activity.localCache.saveString("listKey", AesCipher.encrypt(body, AppConfig.decryptKey));
        if (activity.needsNetworkLoad) {
            List<TvListBean> groups = new Gson().fromJson(body, new ChannelListTypeToken(activity).getType());
            // An empty or null group list leaves needsNetworkLoad true, so a later reply can still
            // fill the screen.
            if (groups != null && groups.size() > 0) {
                activity.needsNetworkLoad = false;
                activity.channelGroups = groups;
                activity.populateChannelLists();
            }
        }
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step: pb left fail " + msg);
    }
}
