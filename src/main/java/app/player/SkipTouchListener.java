/*
 * Touch handler shared by the previous and next buttons, telling them apart by identity against
 * the previous button.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

/**
 * Same as PlayTouchListener for the previous and next buttons.
 */
public class SkipTouchListener implements View.OnTouchListener {

    public final PlaybackController controller;

    public SkipTouchListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        PlaybackController.resetHideTimer(controller);
        // playMode "0" leaves the step to the click listeners, so one tap never steps twice.
        if (event.getAction() == MotionEvent.ACTION_UP && !controller.playMode.equals("0")) {
            // Any view other than the previous button counts as next.
            if (v == PlaybackController.getPreviousButton(controller)) {
                controller.onPreviousSeek();
            } else {
                controller.onNextSeek();
            }
        }
        return false;
    }
}
