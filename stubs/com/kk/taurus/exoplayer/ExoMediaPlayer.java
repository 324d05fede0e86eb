/*
 * Stand-in for the playerbase ExoPlayer kernel (not served), on the served ExoPlayer 2.14.2: the
 * media is opened with ExoPlayer's HTTP data source and its extractors read the container's
 * duration. Nothing is decoded (there is no decoder on the JVM): the kernel reports prepared once
 * the media could be read, or an error when it could not, and then plays on the clock (position,
 * timer updates every second, completion at the duration).
 */
package com.kk.taurus.exoplayer;

import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.Format;
import com.google.android.exoplayer2.extractor.DefaultExtractorInput;
import com.google.android.exoplayer2.extractor.DefaultExtractorsFactory;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorInput;
import com.google.android.exoplayer2.extractor.ExtractorOutput;
import com.google.android.exoplayer2.extractor.PositionHolder;
import com.google.android.exoplayer2.extractor.SeekMap;
import com.google.android.exoplayer2.extractor.TrackOutput;
import com.google.android.exoplayer2.upstream.DataReader;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.DefaultHttpDataSource;
import com.google.android.exoplayer2.util.ParsableByteArray;
import com.kk.taurus.playerbase.entity.DataSource;
import com.kk.taurus.playerbase.event.OnErrorEventListener;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.player.BaseInternalPlayer;

import java.io.EOFException;
import java.io.IOException;

public class ExoMediaPlayer extends BaseInternalPlayer {
    public static final int MAX_PROBE_BYTES = 1 << 20;

    public final Handler mHandler = new Handler(Looper.getMainLooper());
    public final Runnable mTicker = this::tick;
    public int mOpenId;
    public boolean mStartPending;
    public int mStartPos;
    public long mDuration;
    public long mPosition;
    public long mClockStart = -1;
    public float mSpeed = 1f;

    @Override
    public void setDataSource(DataSource dataSource) {
        final int openId = ++mOpenId;
        stopClock();
        mStartPending = false;
        mPosition = 0;
        mDuration = 0;
        updateStatus(STATE_INITIALIZED);
        Bundle bundle = new Bundle();
        bundle.putSerializable("serializable_data", dataSource);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET, bundle);
        final String url = dataSource.getData();
        new Thread(() -> {
            try {
                long duration = probe(url);
                mHandler.post(() -> onOpened(openId, duration));
            } catch (Exception e) {
                mHandler.post(() -> onOpenFailed(openId, e));
            }
        }, "ExoMediaPlayer").start();
    }

    public void onOpened(int openId, long duration) {
        if (openId != mOpenId || getState() != STATE_INITIALIZED) {
            return;
        }
        mDuration = duration;
        updateStatus(STATE_PREPARED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PREPARED, new Bundle());
        if (mStartPending) {
            doStart();
        }
    }

    public void onOpenFailed(int openId, Exception e) {
        if (openId != mOpenId) {
            return;
        }
        updateStatus(STATE_ERROR);
        Bundle bundle = new Bundle();
        bundle.putString("string_data", String.valueOf(e.getMessage()));
        submitErrorEvent(OnErrorEventListener.ERROR_EVENT_IO, bundle);
    }

    @Override
    public void start() {
        int state = getState();
        if (state == STATE_PREPARED || state == STATE_PAUSED || state == STATE_PLAYBACK_COMPLETE) {
            doStart();
        } else if (state == STATE_INITIALIZED) {
            mStartPending = true;
        }
    }

    @Override
    public void start(int msc) {
        mStartPos = msc;
        start();
    }

    public void doStart() {
        mStartPending = false;
        if (getState() == STATE_PLAYBACK_COMPLETE) {
            mPosition = 0;
        }
        if (mStartPos > 0) {
            mPosition = mDuration > 0 ? Math.min(mStartPos, mDuration) : mStartPos;
            mStartPos = 0;
        }
        updateStatus(STATE_STARTED);
        startClock();
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_START, new Bundle());
    }

    @Override
    public void pause() {
        if (getState() == STATE_STARTED) {
            mPosition = getCurrentPosition();
            stopClock();
            updateStatus(STATE_PAUSED);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PAUSE, new Bundle());
        }
    }

    @Override
    public void resume() {
        if (getState() == STATE_PAUSED) {
            updateStatus(STATE_STARTED);
            startClock();
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_RESUME, new Bundle());
        }
    }

    @Override
    public void seekTo(int msc) {
        int state = getState();
        if (state != STATE_PREPARED && state != STATE_STARTED && state != STATE_PAUSED && state != STATE_PLAYBACK_COMPLETE) {
            return;
        }
        // In this stub the position moves at once and both seek events go out together, while
        // playerbase's ExoPlayer kernel reports seek complete only after ExoPlayer finishes the
        // seek; for example, a duration of 60000 and an msc of 75000 give 60000, and with no known
        // duration an msc of -500 gives 0.
        mPosition = mDuration > 0 ? Math.max(0, Math.min(msc, mDuration)) : Math.max(0, msc);
        if (mClockStart >= 0) {
            mClockStart = SystemClock.uptimeMillis();
        }
        Bundle bundle = new Bundle();
        bundle.putInt("int_data", (int) mPosition);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_TO, bundle);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_SEEK_COMPLETE, new Bundle());
    }

    @Override
    public void stop() {
        mOpenId++;
        mPosition = getCurrentPosition();
        stopClock();
        updateStatus(STATE_STOPPED);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_STOP, new Bundle());
    }

    @Override
    public void destroy() {
        mOpenId++;
        stopClock();
        updateStatus(STATE_END);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY, new Bundle());
    }

    @Override
    public int getCurrentPosition() {
        // Here the position comes from the clock: mPosition plus the time since mClockStart,
        // scaled by mSpeed, so 5000 + 2000 ms × 1.5 gives 8000, capped at the duration when it is
        // known; playerbase's kernel asks ExoPlayer for it instead.
        long position = mPosition;
        if (mClockStart >= 0) {
            position += (long) ((SystemClock.uptimeMillis() - mClockStart) * mSpeed);
        }
        return (int) (mDuration > 0 ? Math.min(position, mDuration) : position);
    }

    @Override
    public int getDuration() {
        return (int) mDuration;
    }

    @Override
    public void setSpeed(float speed) {
        // In this stub speed only rescales the clock, where playerbase's kernel sets ExoPlayer's
        // playback speed; the time already run is folded into mPosition first, so the new speed
        // counts only from now.
        if (mClockStart >= 0) {
            mPosition = getCurrentPosition();
            mClockStart = SystemClock.uptimeMillis();
        }
        mSpeed = speed;
    }

    /**
     * This stub ignores the volume, unlike playerbase's kernel, which sets it on ExoPlayer.
     */
    @Override
    public void setVolume(float left, float right) {
    }

    public void startClock() {
        mClockStart = SystemClock.uptimeMillis();
        mHandler.removeCallbacks(mTicker);
        mHandler.postDelayed(mTicker, 1000);
    }

    public void stopClock() {
        mClockStart = -1;
        mHandler.removeCallbacks(mTicker);
    }

    public void tick() {
        if (getState() != STATE_STARTED) {
            return;
        }
        int position = getCurrentPosition();
        if (mDuration > 0 && position >= mDuration) {
            mPosition = mDuration;
            stopClock();
            updateStatus(STATE_PLAYBACK_COMPLETE);
            submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE, new Bundle());
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putInt("int_arg1", position);
        bundle.putInt("int_arg2", (int) mDuration);
        submitPlayerEvent(OnPlayerEventListener.PLAYER_EVENT_ON_TIMER_UPDATE, bundle);
        mHandler.postDelayed(mTicker, 1000);
    }

    /**
     * Opens the media and lets ExoPlayer's extractors read it up to the seek map; gives the
     * duration in ms, or 0 when the container tells none. Throws when the media can't be read.
     */
    public static long probe(String url) throws IOException {
        Uri uri = Uri.parse(url);
        DefaultHttpDataSource source = new DefaultHttpDataSource.Factory()
                .setConnectTimeoutMs(10000).setReadTimeoutMs(10000).createDataSource();
        try {
            long length = source.open(new DataSpec(uri));
            ExtractorInput input = new DefaultExtractorInput(source, 0, length);
            for (Extractor extractor : new DefaultExtractorsFactory().createExtractors(uri, source.getResponseHeaders())) {
                boolean sniffed;
                try {
                    sniffed = extractor.sniff(input);
                } catch (EOFException e) {
                    sniffed = false;
                } finally {
                    input.resetPeekPosition();
                }
                if (sniffed) {
                    return readDuration(extractor, input);
                }
            }
            return 0;
        } finally {
            source.close();
        }
    }

    public static long readDuration(Extractor extractor, ExtractorInput input) throws IOException {
        DurationOutput output = new DurationOutput();
        extractor.init(output);
        PositionHolder positionHolder = new PositionHolder();
        while (output.seekMap == null && input.getPosition() < MAX_PROBE_BYTES) {
            int result = extractor.read(input, positionHolder);
            if (result != Extractor.RESULT_CONTINUE) {
                break;
            }
        }
        extractor.release();
        if (output.seekMap == null || output.seekMap.getDurationUs() == C.TIME_UNSET) {
            return 0;
        }
        return output.seekMap.getDurationUs() / 1000;
    }

    public static class DurationOutput implements ExtractorOutput, TrackOutput {
        public SeekMap seekMap;
        public final byte[] skip = new byte[4096];

        @Override
        public TrackOutput track(int id, int type) {
            return this;
        }

        @Override
        public void endTracks() {
        }

        @Override
        public void seekMap(SeekMap seekMap) {
            this.seekMap = seekMap;
        }

        @Override
        public void format(Format format) {
        }

        @Override
        public int sampleData(DataReader input, int length, boolean allowEndOfInput, int sampleDataPart) throws IOException {
            int read = input.read(skip, 0, Math.min(length, skip.length));
            if (read == C.RESULT_END_OF_INPUT) {
                if (allowEndOfInput) {
                    return C.RESULT_END_OF_INPUT;
                }
                throw new EOFException();
            }
            return read;
        }

        @Override
        public void sampleData(ParsableByteArray data, int length, int sampleDataPart) {
            data.skipBytes(length);
        }

        @Override
        public void sampleMetadata(long timeUs, int flags, int size, int offset, CryptoData cryptoData) {
        }
    }
}
