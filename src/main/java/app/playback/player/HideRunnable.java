/*
 * Passes false to invokeSendTopPanel, doing the work on whichever thread runs this runnable.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

/**
 * Hides the control bar.
 */
public class HideRunnable implements Runnable {

    public final PBMyPlayerActivity activity;

    public HideRunnable(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        PBMyPlayerActivity.invokeSendTopPanel(activity, false);
    }
}
