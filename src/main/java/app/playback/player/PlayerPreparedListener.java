/*
 * Once ijk has prepared a stream, binds it to the surface, clears the preparing flag, reports
 * status, sets the duration and starts playback, then refreshes title, grid highlight and position
 * timer.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * ijk path of onPrepared: the surface is attached, then the same steps as the system player.
 */
public class PlayerPreparedListener implements IMediaPlayer.OnPreparedListener {

    public final PBMyPlayerActivity activity;

    public PlayerPreparedListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(IMediaPlayer mp) {
        // The display is attached before start so decoded frames have a surface to draw on.
        mp.setDisplay(PBMyPlayerActivity.getSurfaceView(activity).getHolder());
        activity.setControlsVisible(false);
        activity.preparing = false;
        activity.sendPlaybackStatus(true);
        // getDuration returns a long in milliseconds, cast to int for the bar.
        PBMyPlayerActivity.getControlBar(activity).setTotalTime((int) mp.getDuration());
        mp.start();
        activity.updateTitle();
        activity.vodAdapter.setSelected(PBMyPlayerActivity.getCurrentIndex(activity));
        // Stopped before being started again, so a timer left from an earlier programme is ended
        // first.
        activity.stopPositionTimer();
        activity.startPositionTimer();
    }
}
