/*
 * Touch handler for the play button that resets the hide timer on every event, down and move as
 * well as up.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps the bar up while touched. Where no click listeners are set (playMode not "0"), lifting the
 * finger plays or pauses. Returns false so the button still handles the touch itself.
 */
public class PlayTouchListener implements View.OnTouchListener {

    public final PlaybackController controller;

    public PlayTouchListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PlaybackController.resetHideTimer(controller);
        // With playMode "0" the click listener toggles instead, so one tap never toggles twice;
        // playMode must be non-null here.
        if (event.getAction() == MotionEvent.ACTION_UP && !controller.playMode.equals("0")) {
            PlaybackController.getPlayerActivity(controller).togglePlayPause();
        }
        return false;
    }
}
