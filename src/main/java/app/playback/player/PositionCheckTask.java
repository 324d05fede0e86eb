/*
 * Timer task that watches the APlayer position for a stall; stalls counts consecutive runs with an
 * unchanged position, and the activity's lastPosition holds the last value seen.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

import java.util.TimerTask;

/**
 * Checks that a playing APlayer moves on: after three checks in a row at the same position the
 * programme is opened again (playHandler message 5, switch play).
 */
public class PositionCheckTask extends TimerTask {

    public final PBMyPlayerActivity activity;
    public int stalls;

    public PositionCheckTask(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        APlayerAndroid player = PBMyPlayerActivity.getAPlayer(activity);
        // Another player in use, no APlayer, or any state other than 4 resets the count, so only
        // consecutive checks in state 4 add up.
        if (!PBMyPlayerActivity.isUseAPlayer(activity) || player == null || player.getState() != 4) {
            stalls = 0;
            return;
        }
        long position = player.getPosition();
        if (position != activity.lastPosition) {
            activity.lastPosition = position;
            stalls = 0;
        } else if (++stalls >= 3) {
            stalls = 0;
            PBMyPlayerActivity.getPlayHandler(activity).sendEmptyMessage(5);
        }
    }
}
