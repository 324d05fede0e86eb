/*
 * Click listener that passes false to the activity's invokeSendPlayPauseState and then toggles the
 * activity's playback, on every click.
 */
package app.player;

import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

public class ControlClickListener implements View.OnClickListener {

    public final PBMyPlayerActivity activity;

    public ControlClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PBMyPlayerActivity.invokeSendPlayPauseState(activity, false);
        activity.togglePlayPause();
    }
}
