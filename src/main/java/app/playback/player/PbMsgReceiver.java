/*
 * Broadcast receiver that forwards a text extra to the activity's control handler as message 8,
 * text in obj, so the handler's thread does the showing rather than the receiver.
 */
package app.playback.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

/**
 * "com.pb.msg" broadcasts: the "msg" text goes to the buffer prompts (message 8).
 */
public class PbMsgReceiver extends BroadcastReceiver {

    public final PBMyPlayerActivity activity;

    public PbMsgReceiver(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String text = intent.getStringExtra("msg");
        // A broadcast without the extra is dropped, so the handler never receives a null obj from
        // here.
        if (text != null) {
            Message msg = new Message();
            msg.what = 8;
            msg.obj = text;
            PBMyPlayerActivity.getControlHandler(activity).sendMessage(msg);
        }
    }
}
