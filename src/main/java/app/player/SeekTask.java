/*
 * Reads seekTargetPosition when it runs, not when it was scheduled, so the last key press in a
 * burst decides where the seek lands.
 */
package app.player;

import java.util.TimerTask;

/**
 * Runs one second after the last seek key: seeks to the bar's target and restarts the position
 * timer that seekRelative stopped.
 */
public class SeekTask extends TimerTask {

    public final PlaybackController controller;

    public SeekTask(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void run() {
        PlaybackController.requestSeek(controller, controller.seekTargetPosition);
        PlaybackController.getPlayerActivity(controller).startPositionTimer();
    }
}
