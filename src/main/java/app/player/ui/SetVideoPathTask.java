/*
 * Runnable that hands the stored path to the activity's video view through setVideoPath when it
 * runs.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

/**
 * Runnable that sets a video path on the VideoView.
 */
public class SetVideoPathTask implements Runnable {

    public final MyPlayerActivity activity;
    public final String path;

    public SetVideoPathTask(MyPlayerActivity activity, String path) {
        this.activity = activity;
        this.path = path;
    }

    @Override
    public void run() {
        MyPlayerActivity.getVideoView(activity).setVideoPath(path);
    }

}
