/*
 * HTTP callback that ignores the response body on success. It builds a local play URL from the
 * current video's channel id and posts that URL to the activity's play handler as message 3, with
 * the source type in arg1. A failure is only printed.
 */
package app.player;

import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

import net.tsz.afinal.http.AjaxCallBack;

public class PlayUrlCallback extends AjaxCallBack<Object> {

    public final PBMyPlayerActivity activity;
    public final int sourceType;

    public PlayUrlCallback(PBMyPlayerActivity activity, int sourceType) {
        this.activity = activity;
        this.sourceType = sourceType;
    }

    @Override
    public void onFailure(Throwable t, int errno, String strMsg) {
        super.onFailure(t, errno, strMsg);
        System.out.println("777777 onFailure  " + strMsg);
    }

    @Override
    public void onSuccess(Object o) {
        super.onSuccess(o);

        // The URL is stored on the activity first and then read back into the message, so the
        // activity and the message hold the same string.
        PBMyPlayerActivity.setPlayUrl(activity, "http://127.0.0.1:9906/" + PBMyPlayerActivity.getCurrentVideo(activity).getChannelId());
        Message msg = new Message();
        // PlayerOpenHandler's code 3 reads arg1 as the play type that picks which system-handler
        // code it forwards.
        msg.arg1 = sourceType;
        msg.what = 3;
        msg.obj = PBMyPlayerActivity.getPlayUrl(activity);
        PBMyPlayerActivity.getPlayHandler(activity).sendMessage(msg);
    }
}
