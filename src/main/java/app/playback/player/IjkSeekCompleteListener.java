/*
 * When an ijk seek finishes, restarts playback without checking state, then hides the loading
 * animation and the control bar.
 */
package app.playback.player;

import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Same as onSeekComplete: the player resumes after every seek.
 */
public class IjkSeekCompleteListener implements IMediaPlayer.OnSeekCompleteListener {

    public final PBMyPlayerActivity activity;

    public IjkSeekCompleteListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(IMediaPlayer mp) {
        // Unlike the APlayer listener there is no state check, so a seek made while paused also
        // resumes.
        mp.start();
        activity.setLoadAnimVisibility(View.GONE);
        PBMyPlayerActivity.setControlBarShown(activity, false);
    }
}
