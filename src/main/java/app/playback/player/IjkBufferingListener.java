/*
 * Buffering listener for the ijk player whose callback is empty, so buffering percentages reach no
 * state and no view.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Like onBufferingUpdate, buffering progress is ignored.
 */
public class IjkBufferingListener implements IMediaPlayer.OnBufferingUpdateListener {

    public final PBMyPlayerActivity activity;

    public IjkBufferingListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * percent is never read.
     */
    @Override
    public void onBufferingUpdate(IMediaPlayer mp, int percent) {
    }
}
