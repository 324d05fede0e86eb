/*
 * Timer task that samples the play position and posts it to uiHandler as message 1 with the
 * position in arg1, so the bar is updated off the timer thread.
 */
package app.playback.player;

import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

import app.player.PlaybackController;

import java.util.TimerTask;

/**
 * Reads the position of the player the control bar drives (same order as the bar: system, ijk,
 * APlayer) and hands it to the UI thread.
 */
public class ProgressTask extends TimerTask {

    public final PBMyPlayerActivity activity;

    public ProgressTask(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            PlaybackController bar = PBMyPlayerActivity.getControlBar(activity);
            int position;
            // The first non-null player wins; with neither system nor ijk player set, APlayer is
            // read without a null check, and a null there throws into the catch.
            if (PlaybackController.getMediaPlayer(bar) != null) {
                position = PlaybackController.getMediaPlayer(bar).getCurrentPosition();
            } else if (PlaybackController.getIjkPlayer(bar) != null) {
                // ijk reports a long, cast to int for arg1.
                position = (int) PlaybackController.getIjkPlayer(bar).getCurrentPosition();
            } else {
                position = PlaybackController.getAPlayer(bar).getPosition();
            }
            Message msg = new Message();
            msg.what = 1;
            msg.arg1 = position;
            activity.uiHandler.sendMessage(msg);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
