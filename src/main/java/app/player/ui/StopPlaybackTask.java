/*
 * Runnable that calls stopPlayback on the activity's video view when it runs.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

/**
 * Runnable that stops current video playback.
 */
public class StopPlaybackTask implements Runnable {

    public final MyPlayerActivity activity;

    public StopPlaybackTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.getVideoView(activity).stopPlayback();
    }

}
