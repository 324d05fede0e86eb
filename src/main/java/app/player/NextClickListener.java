/*
 * A click on the next button calls onNextSeek on the controller; the hide timer is not reset here.
 */
package app.player;

import android.view.View;

public class NextClickListener implements View.OnClickListener {

    public final PlaybackController controller;

    public NextClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        controller.onNextSeek();
    }
}
