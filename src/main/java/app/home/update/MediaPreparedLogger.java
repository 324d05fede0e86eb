/*
 * Prepared listener for a TestActivity MediaPlayer. It prints to standard output and starts
 * playback as soon as preparation ends, so no other start call is needed.
 */
package app.home.update;

import android.media.MediaPlayer;

import com.calvemex.android.activity.TestActivity;

/**
 * MediaPlayer.OnPreparedListener：媒体准备完成时打印日志并开始播放。
 */
public class MediaPreparedLogger implements MediaPlayer.OnPreparedListener {

    public final TestActivity activity;

    public MediaPreparedLogger(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer player) {
        System.out.println("********media -- onPrepared called");
        player.start();
    }
}
