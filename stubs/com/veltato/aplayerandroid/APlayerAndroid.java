/*
 * Stand-in for the APlayer engine (com.veltato.aplayerandroid, native, not served). It draws
 * nothing and plays no sound; it drives the listeners as the engine does: open(url) reads the URL
 * on a worker thread, then a readable URL reports open success and plays (state 4), an unreadable
 * one reports a failed open (state 0). The duration is the sum of an HLS playlist's #EXTINF
 * entries (0, no end, for any other body). The position runs on the main looper's clock while
 * playing; reaching the duration reports play complete ("0x0"). Listeners are called on the main
 * thread. States: 0 ready, 1 opening, 3 paused, 4 playing.
 */
package com.veltato.aplayerandroid;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.SurfaceView;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class APlayerAndroid {
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .build();

    public interface OnOpenSuccessListener {
        void onOpenSuccess();
    }

    public interface OnPlayStateChangeListener {
        void onPlayStateChange(int nCurrentState, int nPreState);
    }

    public interface OnOpenCompleteListener {
        void onOpenComplete(boolean isOpenSuccess);
    }

    public interface OnPlayCompleteListener {
        void onPlayComplete(String playRet);
    }

    public interface OnBufferListener {
        void onBuffer(int progress);
    }

    public interface OnSeekCompleteListener {
        void onSeekComplete();
    }

    public interface OnSurfaceDestroyListener {
        void onSurfaceDestroy();
    }

    public interface OnShowSubtitleListener {
        void onShowSubtitle(String subtitle);
    }

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable completion = this::complete;
    public OnOpenSuccessListener openSuccessListener;
    public OnPlayStateChangeListener playStateListener;
    public OnOpenCompleteListener openCompleteListener;
    public OnPlayCompleteListener playCompleteListener;
    /**
     * The buffer, surface-destroy and subtitle listeners are only stored and never called in this
     * stub, while the engine calls them to report buffering progress, a destroyed surface and
     * subtitle text.
     */
    public OnBufferListener bufferListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnSurfaceDestroyListener surfaceDestroyListener;
    public OnShowSubtitleListener subtitleListener;
    public SurfaceView view;
    public int state;
    public int duration;
    public int position;
    public long playStart;
    public int openCount;

    public void useSystemPlayer(boolean use) {
    }

    public int setView(SurfaceView surfaceView) {
        view = surfaceView;
        return 0;
    }

    public int open(final String url) {
        final int opening;
        synchronized (this) {
            handler.removeCallbacks(completion);
            opening = ++openCount;
            position = 0;
            duration = 0;
        }
        changeState(1);
        new Thread(() -> {
            int length = -1;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    length = durationOf(response.body().byteStream());
                }
            } catch (Exception e) {
                System.out.println("APlayer open failed: " + url + " " + e);
            }
            final int found = length;
            handler.post(() -> opened(opening, found));
        }).start();
        return 0;
    }

    public void opened(int opening, int found) {
        if (opening != openCount) {
            return;
        }
        if (found < 0) {
            changeState(0);
            if (openCompleteListener != null) {
                openCompleteListener.onOpenComplete(false);
            }
            return;
        }
        synchronized (this) {
            duration = found;
        }
        changeState(3);
        if (openSuccessListener != null) {
            openSuccessListener.onOpenSuccess();
        }
        if (openCompleteListener != null) {
            openCompleteListener.onOpenComplete(true);
        }
        play();
    }

    /**
     * Milliseconds of an HLS playlist (its #EXTINF seconds added up); 0 for any other body.
     */
    public static int durationOf(InputStream in) throws Exception {
        byte[] head = new byte[64 * 1024];
        int read = 0;
        for (int n; read < head.length && (n = in.read(head, read, head.length - read)) > 0; ) {
            read += n;
        }
        String text = new String(head, 0, read, StandardCharsets.UTF_8);
        if (!text.startsWith("#EXTM3U")) {
            return 0;
        }
        double seconds = 0;
        for (String line : text.split("\n")) {
            if (line.startsWith("#EXTINF:")) {
                seconds += Double.parseDouble(line.substring(8).split(",")[0].trim());
            }
        }
        return (int) (seconds * 1000);
    }

    public int close() {
        synchronized (this) {
            openCount++;
            handler.removeCallbacks(completion);
            position = 0;
        }
        changeState(0);
        return 0;
    }

    public void destroy() {
        close();
        view = null;
    }

    public int play() {
        synchronized (this) {
            if (state != 3) {
                return -1;
            }
            playStart = SystemClock.uptimeMillis();
            scheduleCompletion();
        }
        changeState(4);
        return 0;
    }

    public int pause() {
        synchronized (this) {
            if (state != 4) {
                return -1;
            }
            position = getPosition();
            handler.removeCallbacks(completion);
        }
        changeState(3);
        return 0;
    }

    public synchronized int getState() {
        return state;
    }

    public synchronized int getPosition() {
        if (state != 4) {
            return position;
        }
        int now = position + (int) (SystemClock.uptimeMillis() - playStart);
        return duration > 0 ? Math.min(now, duration) : now;
    }

    public synchronized int getDuration() {
        return duration;
    }

    public int setPosition(int ms) {
        synchronized (this) {
            if (state != 3 && state != 4) {
                return -1;
            }
            position = Math.max(0, duration > 0 ? Math.min(ms, duration) : ms);
            playStart = SystemClock.uptimeMillis();
            if (state == 4) {
                scheduleCompletion();
            }
        }
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete();
            }
        });
        return 0;
    }

    public void scheduleCompletion() {
        handler.removeCallbacks(completion);
        if (duration > 0) {
            handler.postDelayed(completion, Math.max(0, duration - position));
        }
    }

    public void complete() {
        synchronized (this) {
            position = duration;
        }
        changeState(0);
        if (playCompleteListener != null) {
            playCompleteListener.onPlayComplete("0x0");
        }
    }

    public void changeState(int next) {
        int previous;
        synchronized (this) {
            previous = state;
            state = next;
        }
        if (previous != next && playStateListener != null) {
            if (Looper.myLooper() == Looper.getMainLooper()) {
                playStateListener.onPlayStateChange(next, previous);
            } else {
                handler.post(() -> playStateListener.onPlayStateChange(next, previous));
            }
        }
    }

    public void setOnOpenSuccessListener(OnOpenSuccessListener listener) {
        openSuccessListener = listener;
    }

    public void setOnPlayStateChangeListener(OnPlayStateChangeListener listener) {
        playStateListener = listener;
    }

    public void setOnOpenCompleteListener(OnOpenCompleteListener listener) {
        openCompleteListener = listener;
    }

    public void setOnPlayCompleteListener(OnPlayCompleteListener listener) {
        playCompleteListener = listener;
    }

    public void setOnBufferListener(OnBufferListener listener) {
        bufferListener = listener;
    }

    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    public void setOnSurfaceDestroyListener(OnSurfaceDestroyListener listener) {
        surfaceDestroyListener = listener;
    }

    public void setOnShowSubtitleListener(OnShowSubtitleListener listener) {
        subtitleListener = listener;
    }
}
