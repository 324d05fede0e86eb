/*
 * Stand-in for ijkplayer's IjkLibLoader (native player, not served): the loader type that
 * IjkMediaPlayer.loadLibrariesOnce takes.
 */
package tv.danmaku.ijk.media.player;

public interface IjkLibLoader {
    void loadLibrary(String libName);
}
