/*
 * Timer task that sends message 1 to the player handler, moving that work from the timer thread
 * onto the handler's.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import java.util.TimerTask;

public class HideInfoTask extends TimerTask {
    public final MyPlayerActivity activity;

    public HideInfoTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.getPlayerHandler(activity).sendEmptyMessage(1);
    }
}
