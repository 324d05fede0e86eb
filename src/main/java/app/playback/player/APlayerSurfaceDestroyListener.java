/*
 * Prints one log line when APlayer reports that its drawing surface was destroyed; the player and
 * the activity are left untouched.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

public class APlayerSurfaceDestroyListener implements APlayerAndroid.OnSurfaceDestroyListener {

    public final PBMyPlayerActivity activity;

    public APlayerSurfaceDestroyListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSurfaceDestroy() {
        System.out.println("---==aplayer surface destroyed");
    }
}
