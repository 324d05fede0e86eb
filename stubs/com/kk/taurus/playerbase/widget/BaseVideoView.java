/*
 * Stand-in for the playerbase player framework (not served): the video view. It plays through the
 * kernel of the default decoder plan (the ExoPlayer kernel stand-in when the plan names no loadable
 * kernel), asks its data provider for the playable source, shows the covers of its receiver group
 * above the render view, hands them the player and error events, passes the events they send to
 * the event handler, and keeps the play record (save on pause and stop, reset at the end).
 */
package com.kk.taurus.playerbase.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;

import com.kk.taurus.exoplayer.ExoMediaPlayer;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.config.PlayerConfig;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.entity.DecoderPlan;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;
import com.kk.taurus.playerbase.provider.BaseDataProvider;
import com.kk.taurus.playerbase.receiver.BaseCover;
import com.kk.taurus.playerbase.receiver.PlayerStateGetter;
import com.kk.taurus.playerbase.receiver.ReceiverGroup;
import com.kk.taurus.playerbase.record.PlayRecordManager;
import com.kk.taurus.playerbase.render.AspectRatio;

import java.util.ArrayList;
import java.util.List;

public class BaseVideoView extends FrameLayout {
    public final FrameLayout mRenderContainer;
    public final FrameLayout mCoverContainer;
    public final List<BaseCover> mCovers = new ArrayList<>();
    public final BaseInternalPlayer mPlayer;
    public ReceiverGroup mReceiverGroup;
    public OnVideoViewEventHandler mEventHandler;
    public BaseDataProvider mDataProvider;
    public DataSource mDataSource;
    public AspectRatio mAspectRatio = AspectRatio.AspectRatio_FIT_PARENT;

    public final PlayerStateGetter mStateGetter = new PlayerStateGetter() {
        @Override
        public int getState() {
            return BaseVideoView.this.getState();
        }

        @Override
        public int getCurrentPosition() {
            return BaseVideoView.this.getCurrentPosition();
        }

        @Override
        public int getDuration() {
            return BaseVideoView.this.getDuration();
        }

        @Override
        public DataSource getDataSource() {
            return mDataSource;
        }
    };

    public BaseVideoView(Context context) {
        this(context, null);
    }

    public BaseVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.BLACK);
        mRenderContainer = new FrameLayout(context);
        mCoverContainer = new FrameLayout(context);
        addView(mRenderContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mCoverContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mPlayer = createPlayer();
        mPlayer.setOnPlayerEventListener(this::onPlayerEvent);
        mPlayer.setOnErrorEventListener(this::onErrorEvent);
    }

    public static BaseInternalPlayer createPlayer() {
        DecoderPlan plan = PlayerConfig.getPlan(PlayerConfig.getDefaultPlanId());
        if (plan != null) {
            try {
                Object player = Class.forName(plan.getClassPath()).newInstance();
                if (player instanceof BaseInternalPlayer) {
                    return (BaseInternalPlayer) player;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return new ExoMediaPlayer();
    }

    public void setRenderType(int renderType) {
        mRenderContainer.removeAllViews();
        // These are plain Android views with no link to the kernel, so no picture reaches them.
        // PlayerBase's render views hand their surface to the player.
        View render = renderType == 1 ? new SurfaceView(getContext()) : new TextureView(getContext());
        mRenderContainer.addView(render, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setReceiverGroup(ReceiverGroup receiverGroup) {
        if (mReceiverGroup != null) {
            mReceiverGroup.setHost(null);
            for (BaseCover cover : new ArrayList<>(mCovers)) {
                detachReceiver(cover);
            }
        }
        mReceiverGroup = receiverGroup;
        receiverGroup.setHost(this);
        for (BaseCover cover : receiverGroup.getReceivers()) {
            attachReceiver(cover);
        }
    }

    public void attachReceiver(BaseCover cover) {
        cover.bindHost(this);
        cover.onReceiverBind();
        int index = 0;
        while (index < mCovers.size() && mCovers.get(index).getCoverLevel() <= cover.getCoverLevel()) {
            index++;
        }
        mCovers.add(index, cover);
        mCoverContainer.addView(cover.getView(), index, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void detachReceiver(BaseCover cover) {
        cover.onReceiverUnBind();
        mCovers.remove(cover);
        mCoverContainer.removeView(cover.getView());
        cover.bindHost(null);
    }

    public void setEventHandler(OnVideoViewEventHandler eventHandler) {
        mEventHandler = eventHandler;
    }

    public void dispatchReceiverEvent(BaseCover sender, int eventCode, Bundle bundle) {
        if (mEventHandler != null) {
            mEventHandler.onAssistHandle(this, eventCode, bundle);
        }
        for (BaseCover cover : new ArrayList<>(mCovers)) {
            if (cover != sender) {
                cover.onReceiverEvent(eventCode, bundle);
            }
        }
    }

    public PlayerStateGetter getPlayerStateGetter() {
        return mStateGetter;
    }

    public void setDataProvider(BaseDataProvider dataProvider) {
        mDataProvider = dataProvider;
        dataProvider.setOnProviderListener(new BaseDataProvider.OnProviderListener() {
            @Override
            public void onProviderDataSuccess(DataSource dataSource) {
                mDataSource = dataSource;
                mPlayer.setDataSource(dataSource);
                mPlayer.start(getRecord(dataSource));
            }

            @Override
            public void onProviderError(int code, Bundle bundle) {
                onErrorEvent(OnErrorEventListener.ERROR_EVENT_DATA_PROVIDER_ERROR, bundle);
            }
        });
    }

    /**
     * No audio focus is asked for here, whereas PlayerBase's video view requests it when a source
     * is set.
     */
    public void setDataSource(DataSource dataSource) {
        saveRecord();
        mDataSource = dataSource;
        if (mDataProvider != null) {
            mDataProvider.handleSourceData(dataSource);
        } else {
            mPlayer.setDataSource(dataSource);
        }
    }

    public void start() {
        if (mDataSource != null) {
            mPlayer.start(getRecord(mDataSource));
        }
    }

    public void rePlay(int msc) {
        if (mDataSource == null) {
            return;
        }
        if (mDataProvider != null) {
            mDataSource.setStartPos(msc);
            mDataProvider.handleSourceData(mDataSource);
        } else {
            mPlayer.setDataSource(mDataSource);
            mPlayer.start(msc);
        }
    }

    public void pause() {
        saveRecord();
        mPlayer.pause();
    }

    public void resume() {
        mPlayer.resume();
    }

    public void seekTo(int msc) {
        mPlayer.seekTo(msc);
    }

    public void stop() {
        saveRecord();
        mPlayer.stop();
    }

    public void stopPlayback() {
        saveRecord();
        mPlayer.destroy();
        if (mReceiverGroup != null) {
            mReceiverGroup.setHost(null);
        }
        for (BaseCover cover : new ArrayList<>(mCovers)) {
            detachReceiver(cover);
        }
    }

    public int getState() {
        return mPlayer.getState();
    }

    public boolean isInPlaybackState() {
        int state = getState();
        return state != BaseInternalPlayer.STATE_END && state != BaseInternalPlayer.STATE_ERROR
                && state != BaseInternalPlayer.STATE_IDLE && state != BaseInternalPlayer.STATE_INITIALIZED
                && state != BaseInternalPlayer.STATE_STOPPED;
    }

    public boolean isPlaying() {
        return getState() == BaseInternalPlayer.STATE_STARTED;
    }

    public int getCurrentPosition() {
        return mPlayer.getCurrentPosition();
    }

    public int getDuration() {
        return mPlayer.getDuration();
    }

    public void setSpeed(float speed) {
        mPlayer.setSpeed(speed);
    }

    public void setVolume(float left, float right) {
        mPlayer.setVolume(left, right);
    }

    public void setAspectRatio(AspectRatio aspectRatio) {
        mAspectRatio = aspectRatio;
        applyAspectRatio(getWidth(), getHeight());
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        applyAspectRatio(w, h);
    }

    /**
     * The kernel reports no picture size, so the ratios that keep a video's own shape fill the
     * view; the fixed ones size the render view inside it.
     */
    public void applyAspectRatio(int width, int height) {
        int w = width;
        int h = height;
        switch (mAspectRatio) {
            case AspectRatio_16_9:
                w = Math.min(width, height * 16 / 9);
                h = w * 9 / 16;
                break;
            case AspectRatio_4_3:
                w = Math.min(width, height * 4 / 3);
                h = w * 3 / 4;
                break;
            case AspectRatio_FILL_WIDTH:
                h = width * 9 / 16;
                break;
            case AspectRatio_FILL_HEIGHT:
                w = height * 16 / 9;
                break;
            default:
                break;
        }
        mRenderContainer.setLayoutParams(new LayoutParams(w, h, Gravity.CENTER));
    }

    public AspectRatio getAspectRatio() {
        return mAspectRatio;
    }

    public void onPlayerEvent(int eventCode, Bundle bundle) {
        if (eventCode == OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE && mDataSource != null && PlayerConfig.isPlayRecordOpen()) {
            PlayRecordManager.reset(mDataSource);
        }
        for (BaseCover cover : new ArrayList<>(mCovers)) {
            cover.onPlayerEvent(eventCode, bundle);
        }
    }

    public void onErrorEvent(int errorCode, Bundle bundle) {
        for (BaseCover cover : new ArrayList<>(mCovers)) {
            cover.onErrorEvent(errorCode, bundle);
        }
    }

    public int getRecord(DataSource dataSource) {
        return PlayerConfig.isPlayRecordOpen() ? PlayRecordManager.get(dataSource) : dataSource.getStartPos();
    }

    public void saveRecord() {
        if (mDataSource != null && PlayerConfig.isPlayRecordOpen() && isInPlaybackState()
                && getState() != BaseInternalPlayer.STATE_PLAYBACK_COMPLETE) {
            PlayRecordManager.save(mDataSource, getCurrentPosition());
        }
    }
}
