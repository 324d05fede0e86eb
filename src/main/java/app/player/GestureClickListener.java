/*
 * Hides the overlay with GONE, so it also stops taking layout space, then calls resetHideTimer on
 * the controller.
 */
package app.player;

import android.view.View;

/**
 * A click on the gesture overlay closes it and keeps the bar up another 15 s.
 */
public class GestureClickListener implements View.OnClickListener {

    public final PlaybackController controller;

    public GestureClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.gestureProgressLayout.setVisibility(View.GONE);
        PlaybackController.resetHideTimer(controller);
    }
}
