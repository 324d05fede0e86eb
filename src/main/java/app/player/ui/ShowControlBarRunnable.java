/*
 * Runnable that first runs the activity's attach step for the control bar, then sets the bar
 * visible.
 */
package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class ShowControlBarRunnable implements Runnable {
    public final MyPlayerActivity activity;

    public ShowControlBarRunnable(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.callAttachControlBar(activity);
        MyPlayerActivity.getControlBar(activity).setVisibility(View.VISIBLE);
    }
}
