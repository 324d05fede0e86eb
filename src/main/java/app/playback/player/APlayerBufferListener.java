/*
 * Turns APlayer buffer progress into message 8 for the control handler, carrying a percent string.
 */
package app.playback.player;

import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

/**
 * Shows the buffer percentage in the buffer prompts (message 8).
 */
public class APlayerBufferListener implements APlayerAndroid.OnBufferListener {

    public final PBMyPlayerActivity activity;

    public APlayerBufferListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onBuffer(int progress) {
        Message msg = new Message();
        msg.what = 8;
        // Example: progress 45 sends the string 45%.
        msg.obj = progress + "%";
        PBMyPlayerActivity.getControlHandler(activity).sendMessage(msg);
    }
}
