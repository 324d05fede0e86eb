/*
 * Timer task that only posts empty message 0 to the controller's handler, since views can't be
 * touched from the timer thread.
 */
package app.player;

import java.util.TimerTask;

/**
 * Hides the bar through its handler, on the thread that made the controller.
 */
public class HideControlsTask extends TimerTask {

    public final PlaybackController controller;

    public HideControlsTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        controller.handler.sendEmptyMessage(0);
    }
}
