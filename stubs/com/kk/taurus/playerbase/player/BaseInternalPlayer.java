/*
 * Stand-in for the playerbase player framework (not served): the base of a player kernel, its
 * states and the listeners its player and error events go to.
 */
package com.kk.taurus.playerbase.player;

import android.os.Bundle;

import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;

public abstract class BaseInternalPlayer {
    public static final int STATE_END = -2;
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_INITIALIZED = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_STARTED = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_STOPPED = 5;
    public static final int STATE_PLAYBACK_COMPLETE = 6;

    private int mCurrentState = STATE_IDLE;
    private OnPlayerEventListener mOnPlayerEventListener;
    private OnErrorEventListener mOnErrorEventListener;

    public abstract void setDataSource(DataSource dataSource);

    public abstract void start();

    public abstract void start(int msc);

    public abstract void pause();

    public abstract void resume();

    public abstract void seekTo(int msc);

    public abstract void stop();

    public abstract void destroy();

    public abstract int getCurrentPosition();

    public abstract int getDuration();

    public abstract void setSpeed(float speed);

    public abstract void setVolume(float left, float right);

    public final int getState() {
        return mCurrentState;
    }

    public final void setOnPlayerEventListener(OnPlayerEventListener listener) {
        mOnPlayerEventListener = listener;
    }

    public final void setOnErrorEventListener(OnErrorEventListener listener) {
        mOnErrorEventListener = listener;
    }

    /**
     * Here the state is only stored; in playerbase, updateStatus also sends
     * PLAYER_EVENT_ON_STATUS_CHANGE with the new state to the player event listener, so in this
     * stub, listeners never hear of state changes made this way.
     */
    protected final void updateStatus(int status) {
        mCurrentState = status;
    }

    protected final void submitPlayerEvent(int eventCode, Bundle bundle) {
        if (mOnPlayerEventListener != null) {
            mOnPlayerEventListener.onPlayerEvent(eventCode, bundle);
        }
    }

    protected final void submitErrorEvent(int errorCode, Bundle bundle) {
        if (mOnErrorEventListener != null) {
            mOnErrorEventListener.onErrorEvent(errorCode, bundle);
        }
    }
}
