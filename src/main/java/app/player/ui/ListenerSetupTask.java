/*
 * Runnable that attaches a MediaPreparedListener and a MediaErrorListener, both built with this
 * task, to the activity's video view; the listeners reach the activity through the task's activity
 * field.
 */
package app.player.ui;

import android.annotation.SuppressLint;

import com.live.palyer.MyPlayerActivity;

/**
 * Sets prepared and error listeners on the VideoView.
 */
public class ListenerSetupTask implements Runnable {

    public final MyPlayerActivity activity;

    public ListenerSetupTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @SuppressLint("NewApi")
    @Override
    public void run() {
        final MediaPreparedListener prepareListener = new MediaPreparedListener(this);
        final MediaErrorListener errorListener = new MediaErrorListener(this);

        MyPlayerActivity.getVideoView(activity).setOnPreparedListener(prepareListener);
        MyPlayerActivity.getVideoView(activity).setOnErrorListener(errorListener);
    }

}
