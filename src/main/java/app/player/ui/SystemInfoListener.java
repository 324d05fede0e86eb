package app.player.ui;

import android.media.MediaPlayer;

/**
 * Info listener for the system MediaPlayer; ignores all info events.
 */
public class SystemInfoListener implements MediaPlayer.OnInfoListener {

    public final MediaPreparedListener owner;

    public SystemInfoListener(MediaPreparedListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onInfo(MediaPlayer mediaPlayer, int what, int extra) {
        // Returning false reports each info event as not handled.
        return false;
    }

}
