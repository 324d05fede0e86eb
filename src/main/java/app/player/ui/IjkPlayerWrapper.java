/*
 * Loads the IJKPlayer native libraries once, when the class loads, then creates one IjkMediaPlayer
 * lazily and tracks its lifecycle in state, so each action runs only from allowed states. The
 * expected call order is init, setSource and prepare. Preparation finishes asynchronously in
 * onPrepared, which sets PREPARED, starts playback and then forwards to mPreparedListener. stop
 * moves STARTED or PAUSED to STOPPED. destroy and release stop the player, release it and null it,
 * so the next init builds a fresh one.
 */
package app.player.ui;

import android.util.Log;

import java.io.IOException;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

import app.util2.PlayerConfig;

/**
 * Thin wrapper around IJKPlayer managing lifecycle and player options.
 */
public class IjkPlayerWrapper implements IMediaPlayer.OnPreparedListener {

    /**
     * Called only after this wrapper has set PREPARED and started playback.
     */
    public IMediaPlayer.OnPreparedListener mPreparedListener;
    public int state = STATE_IDLE;
    public IMediaPlayer mPlayer;

    public IMediaPlayer getPlayer() {
        return mPlayer;
    }

    public void setSource(String url){
        try {
            // init must run first, because mPlayer is null before it and only IOException is
            // caught here.
            mPlayer.setDataSource(url);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Always resets state to IDLE. Options and listeners are applied only when a new player is
     * created. The player calls this wrapper's onPrepared, which then calls mPreparedListener.
     */
    public void init(int audioTrackIndex) {
        state = STATE_IDLE;
        if (mPlayer == null) {
            mPlayer = new IjkMediaPlayer();
            mPlayer.setOnPreparedListener(this);
            mPlayer.setOnInfoListener(new IjkInfoListener(this));
            applyOptions(audioTrackIndex);
        }
    }

    // Apply IJKPlayer options
    public final void applyOptions(int audioTrackIndex) {
        // Options apply only to an IjkMediaPlayer, the type init creates.
        if (mPlayer instanceof IjkMediaPlayer) {
            IjkMediaPlayer p = (IjkMediaPlayer) mPlayer;
            // decoderType 2 enables MediaCodec hardware decoding. Any other value uses software
            // decoding.
            if (PlayerConfig.decoderType == 2) {
                p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1L);
            } else {
                p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 0L);
            }
            // Passes the caller's track index straight through as a player option.
            p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "audio-track", audioTrackIndex);
            p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 50L);

            // These three MediaCodec options are set to 1 whatever decoderType is.
            p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-all-videos", 1L);
            p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-auto-rotate", 1L);
            p.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec-handle-resolution-change",1L);
        }
    }

    // static init block for IjkPlayer native loading
    static {
        // Runs once, when the class is loaded and before any wrapper exists; the outcome is logged
        // under the tag ijk_init, and a caught Exception is not rethrown.
        try {
            System.out.println("---init ijkso");
            IjkMediaPlayer.loadLibrariesOnce(null);
            IjkMediaPlayer.native_profileBegin("libijkplayer.so");
            IjkMediaPlayer.native_profileEnd();
            Log.d("ijk_init", "Init native file success");
        } catch (Exception e) {
            Log.d("ijk_init", "Init native file fail");
        }
    }

    public void destroy() {
        stop();
        if (mPlayer != null) {
            // Detaches the surface before release, a step release() does not take.
            mPlayer.setSurface(null);
            mPlayer.release();
        }
        // state keeps whatever stop left; init resets it to IDLE.
        mPlayer = null;
    }

    @Override
    public void onPrepared(IMediaPlayer iMediaPlayer) {
        state = STATE_PREPARED;
        start();
        if (mPreparedListener != null) {
            mPreparedListener.onPrepared(iMediaPlayer);
        }
    }

    // ================= State / Actions =================
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;

    public void prepare() {
        if (mPlayer == null) {
            return;
        }
        // Calls in any other state, including INITIALIZED while preparation is under way, are
        // ignored.
        if (state == STATE_IDLE || state == STATE_STOPPED) {
            mPlayer.prepareAsync();
            // INITIALIZED here marks a pending prepare; onPrepared moves it to PREPARED.
            state = STATE_INITIALIZED;
        }
    }

    /**
     * Like destroy, this clears mPlayer, so a later init creates a new player.
     */
    public void release() {
        stop();
        if (mPlayer != null) {
            mPlayer.release();
        }
        mPlayer = null;
    }

    public final void start() {
        if (mPlayer == null) {
            return;
        }
        // Only PREPARED or PAUSED can start.
        if (state == STATE_PREPARED || state == STATE_PAUSED) {
            mPlayer.start();
            state = STATE_STARTED;
        }
    }

    public void stop() {
        if (mPlayer == null) {
            return;
        }
        // Only STARTED or PAUSED can stop; other states leave the player untouched.
        if (state == STATE_STARTED || state == STATE_PAUSED) {
            mPlayer.stop();
            state = STATE_STOPPED;
        }
    }

}
