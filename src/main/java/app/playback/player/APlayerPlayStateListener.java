/*
 * Logs each APlayer state change to standard output, printing the previous state before the
 * current one, and changes nothing in the player or the activity.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

public class APlayerPlayStateListener implements APlayerAndroid.OnPlayStateChangeListener {

    public final PBMyPlayerActivity activity;

    public APlayerPlayStateListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlayStateChange(int nCurrentState, int nPreState) {
        System.out.println("---==aplayer state " + nPreState + " -> " + nCurrentState);
    }
}
