/*
 * On ijk completion, moves on to the adjacent programme through playAdjacentVideo(false).
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Same rule as onCompletion: the next programme follows only past 1000 ms of playback.
 */
public class IjkCompletionListener implements IMediaPlayer.OnCompletionListener {

    public final PBMyPlayerActivity activity;

    public IjkCompletionListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(IMediaPlayer mp) {
        // A completion reported at 800 ms is ignored; one reported at 1500 ms moves on.
        if (mp.getCurrentPosition() > 1000) {
            activity.playAdjacentVideo(false);
        }
    }
}
