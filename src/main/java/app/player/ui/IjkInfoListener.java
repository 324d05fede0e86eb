/*
 * Info listener that IjkPlayerWrapper.init attaches to each new player; returning false marks no
 * info event as handled.
 */
package app.player.ui;

import tv.danmaku.ijk.media.player.IMediaPlayer;

/**
 * Info listener for IjkPlayerWrapper; ignores all info events.
 */
public class IjkInfoListener implements IMediaPlayer.OnInfoListener {

    public final IjkPlayerWrapper wrapper;

    public IjkInfoListener(IjkPlayerWrapper wrapper) {
        this.wrapper = wrapper;
    }

    @Override
    public boolean onInfo(IMediaPlayer mp, int what, int extra) {
        return false;
    }

}
