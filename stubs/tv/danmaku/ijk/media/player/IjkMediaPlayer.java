/*
 * Stand-in for ijkplayer's IjkMediaPlayer (native player, not served). It draws nothing and plays no
 * sound; it drives the listeners as the player does: prepareAsync reads the data source on a worker
 * thread and reports prepared when it can be read (nothing when it can't). The duration is the sum
 * of an HLS playlist's #EXTINF entries (0, no end, for any other body). After start the position
 * runs on the main looper's clock; reaching the duration reports completion. Listeners are called
 * on the main thread. The native library calls and options do nothing.
 */
package tv.danmaku.ijk.media.player;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.veltato.aplayerandroid.APlayerAndroid;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Each prepareAsync() takes a new number from prepareCount, and a result that arrives for an older
 * number, or after release(), is dropped. While playing, the position is position plus the uptime
 * since playStart, capped at the duration when that is above zero. pause() folds that figure back
 * into position, and seekTo() clamps to the range 0 to duration and reschedules the completion
 * runnable. stop() clears prepared, so start() does nothing until the next prepare. The buffering
 * and info listeners are stored but never called here, though ijkplayer calls them during
 * playback.
 */
public class IjkMediaPlayer implements IMediaPlayer {
    public static final int IJK_LOG_INFO = 4;
    public static final int OPT_CATEGORY_PLAYER = 4;
    public static final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .build();

    public final Handler handler = new Handler(Looper.getMainLooper());
    public final Runnable completion = this::complete;
    public OnPreparedListener preparedListener;
    public OnCompletionListener completionListener;
    public OnBufferingUpdateListener bufferingListener;
    public OnSeekCompleteListener seekCompleteListener;
    public OnInfoListener infoListener;
    public String path;
    public boolean prepared;
    public boolean playing;
    public long duration;
    public long position;
    public long playStart;
    public int prepareCount;

    public static void loadLibrariesOnce(IjkLibLoader libLoader) {
    }

    public static void native_profileBegin(String libName) {
    }

    public static void native_profileEnd() {
    }

    public static void native_setLogLevel(int level) {
    }

    public void setOption(int category, String name, long value) {
    }

    @Override
    public void setDisplay(SurfaceHolder holder) {
    }

    @Override
    public void setSurface(Surface surface) {
    }

    @Override
    public void setDataSource(String path) throws IOException {
        this.path = path;
    }

    @Override
    public void setDataSource(Context context, Uri uri) throws IOException {
        this.path = uri.toString();
    }

    @Override
    public void prepareAsync() {
        final String url = path;
        final int preparing;
        synchronized (this) {
            preparing = ++prepareCount;
            prepared = false;
        }
        new Thread(() -> {
            long length = -1;
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                if (response.isSuccessful()) {
                    length = APlayerAndroid.durationOf(response.body().byteStream());
                }
            } catch (Exception e) {
                System.out.println("ijk prepare failed: " + url + " " + e);
            }
            final long found = length;
            handler.post(() -> prepared(preparing, found));
        }).start();
    }

    public void prepared(int preparing, long found) {
        if (preparing != prepareCount || found < 0) {
            return;
        }
        synchronized (this) {
            prepared = true;
            duration = found;
            position = 0;
        }
        if (preparedListener != null) {
            preparedListener.onPrepared(this);
        }
    }

    @Override
    public synchronized void start() {
        if (!prepared || playing) {
            return;
        }
        playing = true;
        playStart = SystemClock.uptimeMillis();
        scheduleCompletion();
    }

    @Override
    public synchronized void pause() {
        if (playing) {
            position = getCurrentPosition();
            playing = false;
            handler.removeCallbacks(completion);
        }
    }

    @Override
    public synchronized void stop() {
        playing = false;
        prepared = false;
        handler.removeCallbacks(completion);
    }

    @Override
    public synchronized boolean isPlaying() {
        return playing;
    }

    @Override
    public void seekTo(long msec) {
        synchronized (this) {
            if (!prepared) {
                return;
            }
            position = Math.max(0, duration > 0 ? Math.min(msec, duration) : msec);
            playStart = SystemClock.uptimeMillis();
            if (playing) {
                scheduleCompletion();
            }
        }
        handler.post(() -> {
            if (seekCompleteListener != null) {
                seekCompleteListener.onSeekComplete(this);
            }
        });
    }

    @Override
    public synchronized long getCurrentPosition() {
        if (!playing) {
            return position;
        }
        long now = position + SystemClock.uptimeMillis() - playStart;
        return duration > 0 ? Math.min(now, duration) : now;
    }

    @Override
    public synchronized long getDuration() {
        return duration;
    }

    @Override
    public void release() {
        synchronized (this) {
            prepareCount++;
        }
        stop();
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
            playing = false;
        }
        if (completionListener != null) {
            completionListener.onCompletion(this);
        }
    }

    @Override
    public void setOnPreparedListener(OnPreparedListener listener) {
        preparedListener = listener;
    }

    @Override
    public void setOnCompletionListener(OnCompletionListener listener) {
        completionListener = listener;
    }

    @Override
    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        bufferingListener = listener;
    }

    @Override
    public void setOnSeekCompleteListener(OnSeekCompleteListener listener) {
        seekCompleteListener = listener;
    }

    @Override
    public void setOnInfoListener(OnInfoListener listener) {
        infoListener = listener;
    }
}
