/*
 * Runs once APlayer has opened a stream, and updates the activity's controls, total time, title,
 * list highlight and position timer.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

/**
 * APlayer path of onPrepared: loading hidden, total time, title, list mark and progress timer.
 */
public class APlayerOpenSuccessListener implements APlayerAndroid.OnOpenSuccessListener {

    public final PBMyPlayerActivity activity;

    public APlayerOpenSuccessListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenSuccess() {
        // Reset so that a later stream gets its full three retries.
        activity.retryCount = 0;
        activity.setControlsVisible(false);
        activity.sendPlaybackStatus(true);
        PBMyPlayerActivity.getControlBar(activity).setTotalTime(PBMyPlayerActivity.getAPlayer(activity).getDuration());
        PBMyPlayerActivity.getControlBar(activity).setPlayPauseIcon(true);
        activity.updateTitle();
        activity.vodAdapter.setSelected(PBMyPlayerActivity.getCurrentIndex(activity));
        // The timer is stopped before it is started, so each successful open begins a new timer.
        activity.stopPositionTimer();
        activity.startPositionTimer();
    }
}
