/*
 * On APlayer's completion event, moves to the adjacent programme when playback had passed one
 * second.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

/**
 * Same rule as onCompletion: the next programme follows only past 1000 ms of playback.
 */
public class APlayerPlayCompleteListener implements APlayerAndroid.OnPlayCompleteListener {

    public final PBMyPlayerActivity activity;

    public APlayerPlayCompleteListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayComplete(String playRet) {
        System.out.println("---==aplayer complete " + playRet);
        // A completion reported at 1000 ms or less, including exactly 1000, leaves the player on
        // the current programme.
        if (PBMyPlayerActivity.getAPlayer(activity).getPosition() > 1000) {
            activity.playAdjacentVideo(false);
        }
    }
}
