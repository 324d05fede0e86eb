/*
 * After an APlayer seek finishes, resumes playback only when the player reports state 3, then
 * hides the loading animation and the control bar.
 */
package app.playback.player;

import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

/**
 * Same as onSeekComplete: the player paused for the seek plays again.
 */
public class APlayerSeekCompleteListener implements APlayerAndroid.OnSeekCompleteListener {

    public final PBMyPlayerActivity activity;

    public APlayerSeekCompleteListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete() {
        // In any state other than 3 the player is left as it is, but the animation and bar below
        // are still hidden.
        if (PBMyPlayerActivity.getAPlayer(activity).getState() == 3) {
            PBMyPlayerActivity.getAPlayer(activity).play();
        }
        activity.setLoadAnimVisibility(View.GONE);
        PBMyPlayerActivity.setControlBarShown(activity, false);
    }
}
