/*
 * Links the seek bar to playback. The position timer is stopped on touch so its updates can't move
 * the thumb under the finger, and the target is kept in the controller rather than read back from
 * the bar.
 */
package app.player;

import android.widget.SeekBar;

/**
 * Dragging the bar shows the time under the thumb; letting go seeks there and restarts the
 * position timer, which was stopped while dragging.
 */
public class ProgressChangeListener implements SeekBar.OnSeekBarChangeListener {

    public final PlaybackController controller;

    public ProgressChangeListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        // Changes made by code, such as timer position updates, have fromUser false and are
        // ignored, so they never become seek targets.
        if (fromUser) {
            PlaybackController.setSeekPosition(controller, progress);
            controller.setCurrentTime(progress);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        PlaybackController.getPlayerActivity(controller).stopPositionTimer();
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // The target is the value last stored by setSeekPosition, not seekBar.getProgress().
        PlaybackController.requestSeek(controller, PlaybackController.getSeekPosition(controller));
        PlaybackController.getPlayerActivity(controller).startPositionTimer();
        PlaybackController.resetHideTimer(controller);
    }
}
