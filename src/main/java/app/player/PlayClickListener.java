/*
 * Play button click: restarts the bar's hide countdown first, then asks the player activity to
 * toggle between playing and paused.
 */
package app.player;

import android.view.View;

public class PlayClickListener implements View.OnClickListener {

    public final PlaybackController controller;

    public PlayClickListener(PlaybackController controller) {
        this.controller = controller;
    }

    @Override
    public void onClick(View v) {
        PlaybackController.resetHideTimer(controller);
        PlaybackController.getPlayerActivity(controller).togglePlayPause();
    }
}
