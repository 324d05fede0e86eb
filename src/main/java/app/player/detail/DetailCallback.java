/*
 * Turns the detail request result into one handler message, so the activity reacts on its
 * handler's thread rather than the request thread. A parse error and a reply that parses to null
 * share one path, and sid appears only in log lines.
 */
package app.player.detail;

import android.os.Message;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.google.gson.Gson;
import com.kk.taurus.playerbase.entity.ContentInfo;

import app.remote.AppConfig;
import app.remote.Requests;

/**
 * Receives the detail reply on the request thread and hands it to the player handler: 3145730 once
 * contentInfo is set, 3145728 with the server's message or the failure text, 3145731 when the reply
 * can't be read.
 */
public class DetailCallback implements Requests.ResultCallback {

    public final BaseVideoViewActivity playerActivity;
    public final String sid;

    public DetailCallback(BaseVideoViewActivity playerActivity, String sid) {
        this.playerActivity = playerActivity;
        this.sid = sid;
    }

    @Override
    public void onSuccess(String body) {
        AppConfig.log("step:detail ok " + sid);
        ContentInfo info;
        try {
            // Any Gson failure, such as malformed JSON, counts as unreadable, the same as an empty
            // body that parses to null.
            info = new Gson().fromJson(body, ContentInfo.class);
        } catch (Exception e) {
            info = null;
        }
        if (info == null) {
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendEmptyMessage(3145731);
        } else if (info.getCode() != 0) {
            sendFailure(info.getMsg());
        } else {
            // contentInfo is written before the message is sent, so the handler finds it set.
            playerActivity.contentInfo = info;
            BaseVideoViewActivity.getPlayerHandler(playerActivity).sendEmptyMessage(3145730);
        }
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step:detail onFailure " + sid + " " + msg);
        sendFailure(msg);
    }

    public final void sendFailure(String text) {
        // obtainMessage takes a pooled message already targeted at this handler.
        Message msg = BaseVideoViewActivity.getPlayerHandler(playerActivity).obtainMessage();
        msg.what = 3145728;
        msg.obj = text;
        BaseVideoViewActivity.getPlayerHandler(playerActivity).sendMessage(msg);
    }
}
