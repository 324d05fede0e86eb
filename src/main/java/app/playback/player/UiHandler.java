/*
 * Applies position messages, on its looper's thread, to the control bar's time text and progress.
 */
package app.playback.player;

import android.os.Handler;
import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

/**
 * Message 1 from ProgressTask: arg1 is the play position in ms for the control bar.
 */
public class UiHandler extends Handler {

    public final PBMyPlayerActivity activity;

    public UiHandler(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A missing control bar drops the update rather than throwing; other what values are
        // ignored.
        if (msg.what == 1 && PBMyPlayerActivity.getControlBar(activity) != null) {
            PBMyPlayerActivity.getControlBar(activity).setCurrentTime(msg.arg1);
            PBMyPlayerActivity.getControlBar(activity).updateProgress(msg.arg1);
        }
        super.handleMessage(msg);
    }
}
