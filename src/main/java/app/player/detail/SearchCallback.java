/*
 * Forwards detail-search results to the activity's player handler. Success sends message 2000
 * carrying the raw JSON. Failure sends code 9, 10, 6 or 5, chosen by the text of the failure
 * string.
 */
package app.player.detail;

import android.os.Message;
import android.text.TextUtils;

import com.calvemex.android.player.BaseVideoViewActivity;

import app.remote.AppConfig;
import app.remote.HttpRequest;

public class SearchCallback implements HttpRequest.Callback {
    
    public final BaseVideoViewActivity playerActivity;
    
    public SearchCallback(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
    
    @Override
    public void onSuccess(String jsonStr) {
        AppConfig.log("step:detail search ok " + jsonStr);
            // obtainMessage takes a Message from the global pool, already targeted at the player
            // handler.
            Message msg = BaseVideoViewActivity.getPlayerHandler(playerActivity).obtainMessage();
            msg.what = 2000;
            msg.obj = jsonStr;
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendMessage(msg);
    }
    
    @Override
    public void onFailure(String jsonStr) {
        AppConfig.log("step:detail search onFailure " + jsonStr);
        // The checks run in order and the first match wins: text containing both Code:2004 and
        // time out sends 9. Null, empty or unmatched text sends 5.
        if (jsonStr != null && !TextUtils.isEmpty(jsonStr) && jsonStr.contains("Code:2004")) {
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendEmptyMessage(9);
        } else if (jsonStr != null && !TextUtils.isEmpty(jsonStr) && jsonStr.contains("time out")) {
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendEmptyMessage(10);
        } else if (jsonStr != null && !TextUtils.isEmpty(jsonStr) && jsonStr.contains("Code:2003")) {
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendEmptyMessage(6);
        } else {
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendEmptyMessage(5);
        }
    }
}
