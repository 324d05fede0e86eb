/*
 * On each run on the timer thread, sends an empty message with what 0 to the activity's timer
 * handler, so the clock work runs on that handler's thread.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import java.util.TimerTask;

public class ClockTask extends TimerTask {
    public final MyPlayerActivity activity;

    public ClockTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.getTimerHandler(activity).sendEmptyMessage(0);
    }
}
