/*
 * Logs each ijk info event as its what and extra codes, and changes no state.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

import tv.danmaku.ijk.media.player.IMediaPlayer;

public class IjkInfoListener implements IMediaPlayer.OnInfoListener {

    public final PBMyPlayerActivity activity;

    public IjkInfoListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        System.out.println("---==ijk info " + what + "," + extra);
        // Returning false reports the event as not handled by this listener.
        return false;
    }
}
