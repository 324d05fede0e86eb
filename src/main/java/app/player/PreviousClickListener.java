/*
 * A click on the previous button calls onPreviousSeek on the controller; the hide timer is left
 * alone.
 */
package app.player;

import android.view.View;

public class PreviousClickListener implements View.OnClickListener {

    public final PlaybackController controller;

    public PreviousClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.onPreviousSeek();
    }
}
