/*
 * Timer task that clears the activity's back-press counter, so presses further apart than the
 * timer delay count as a new sequence.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

import java.util.TimerTask;

/**
 * Two seconds after the first back press the count starts again.
 */
public class BackPressResetTask extends TimerTask {

    public final PBMyPlayerActivity activity;

    public BackPressResetTask(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // Runs on the Timer's own thread, not the UI thread.
        activity.backPressCount = 0;
    }
}
