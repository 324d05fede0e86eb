/*
 * Stand-in for the playerbase player framework (not served): BaseCover (a receiver with a view on
 * top of the video).
 */
package com.kk.taurus.playerbase.receiver;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.widget.BaseVideoView;

public abstract class BaseCover {
    public static final int COVER_LEVEL_HIGH = 1 << 6;

    private final Context mContext;
    private final View mCoverView;
    String key;
    ReceiverGroup group;
    private BaseVideoView host;

    public BaseCover(Context context) {
        mContext = context;
        mCoverView = onCreateCoverView(context);
        mCoverView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                onCoverAttachedToWindow();
            }

            // Detaching calls nothing in this stub, whereas PlayerBase calls
            // onCoverDetachedToWindow here.
            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
    }

    public abstract View onCreateCoverView(Context context);

    public int getCoverLevel() {
        return 0;
    }

    public int levelHigh(int level) {
        return COVER_LEVEL_HIGH + level;
    }

    public void onCoverAttachedToWindow() {
    }

    public void onReceiverBind() {
    }

    public void onReceiverUnBind() {
    }

    public abstract void onPlayerEvent(int eventCode, Bundle bundle);

    public abstract void onReceiverEvent(int eventCode, Bundle bundle);

    public abstract void onErrorEvent(int errorCode, Bundle bundle);

    public void onProducerData(String key, Object data) {
    }

    public void requestRetry(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_RETRY, bundle);
    }

    public void requestResume(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_RESUME, bundle);
    }

    public void requestPause(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_PAUSE, bundle);
    }

    public void requestSeek(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_SEEK, bundle);
    }

    public void requestReplay(Bundle bundle) {
        notifyReceiverEvent(OnVideoViewEventHandler.CODE_REQUEST_REPLAY, bundle);
    }

    public void notifyReceiverEvent(int eventCode, Bundle bundle) {
        if (host != null) {
            host.dispatchReceiverEvent(this, eventCode, bundle);
        }
    }

    public void setCoverVisibility(int visibility) {
        mCoverView.setVisibility(visibility);
    }

    public GroupValue getGroupValue() {
        return group.getGroupValue();
    }

    public PlayerStateGetter getPlayerStateGetter() {
        return host == null ? null : host.getPlayerStateGetter();
    }

    public Context getContext() {
        return mContext;
    }

    public View getView() {
        return mCoverView;
    }

    public String getKey() {
        return key;
    }

    public void bindHost(BaseVideoView videoView) {
        host = videoView;
    }
}
