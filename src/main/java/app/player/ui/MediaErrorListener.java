/*
 * Error listener that resets the failed MediaPlayer and returns true, so the error counts as
 * handled.
 */
package app.player.ui;

import android.media.MediaPlayer;

/**
 * On playback error, reset the player.
 */
public class MediaErrorListener implements MediaPlayer.OnErrorListener {

    public final ListenerSetupTask setup;

    public MediaErrorListener(ListenerSetupTask setup) {
        this.setup = setup;
    }

    @Override
    public boolean onError(MediaPlayer videoplayer, int what, int extra) {
        videoplayer.reset();
        return true;
    }

}
