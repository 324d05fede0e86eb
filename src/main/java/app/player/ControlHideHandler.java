/*
 * Handler that hides the controller's views when it receives any message. The message's content is
 * never read.
 */
package app.player;

import android.os.Handler;
import android.os.Message;
import android.view.View;

public class ControlHideHandler extends Handler {

    public final PlaybackController controller;

    public ControlHideHandler(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // PlaybackController.setVisibility also restarts the hide timer, so each hide schedules
        // another one.
        controller.setVisibility(View.GONE);
    }
}
