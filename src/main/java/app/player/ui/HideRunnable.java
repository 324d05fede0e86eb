/*
 * Runnable that sends message 666 to the player handler, the same code PlayerEventListener sends
 * with a three-second delay.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

public class HideRunnable implements Runnable {
    public final MyPlayerActivity activity;

    public HideRunnable(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.getPlayerHandler(activity).sendEmptyMessage(666);
    }
}
