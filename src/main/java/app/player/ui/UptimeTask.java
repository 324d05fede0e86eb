/*
 * Periodic timer task with two counters. While a switch is pending, it counts the channel counter
 * down and, on a tick that finds it at zero or below, clears the flag and asks UiHandler to
 * switch. Separately, every 60 ticks it resets its tick counter and sends message 0 to the player
 * handler.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import java.util.TimerTask;

public class UptimeTask extends TimerTask {
    public static final int WATERMARK_INTERVAL = 60;
    public final MyPlayerActivity activity;

    public UptimeTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (MyPlayerActivity.getSwitching(activity)) {
            if (MyPlayerActivity.getChannelCounter(activity) <= 0) {
                MyPlayerActivity.setSwitching(activity, false);
                MyPlayerActivity.getUiHandler(activity).sendEmptyMessage(0);
            } else {
                MyPlayerActivity.decrementChannelCounter(activity);
            }
        }
        if (MyPlayerActivity.incrementCounter(activity) >= WATERMARK_INTERVAL) {
            MyPlayerActivity.setCounter(activity, 0L);
            MyPlayerActivity.getPlayerHandler(activity).sendEmptyMessage(0);
        }
    }
}
