/*
 * Seek-complete listener for a TestActivity MediaPlayer. It prints to standard output and calls
 * start() after every seek, so a player paused before seeking plays again; a null player is
 * skipped.
 */
package app.home.update;

import android.media.MediaPlayer;

import com.calvemex.android.activity.TestActivity;

/**
 * MediaPlayer.OnSeekCompleteListener：跳转完成时打印日志并继续播放。
 */
public class MediaSeekCompleteLogger implements MediaPlayer.OnSeekCompleteListener {

    public final TestActivity activity;

    public MediaSeekCompleteLogger(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSeekComplete(MediaPlayer player) {
        System.out.println("********media -- onSeekComplete called");
        if (player != null) {
            player.start();
        }
    }
}
