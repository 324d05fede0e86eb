/*
 * Completion listener for a TestActivity MediaPlayer. It prints a marker line to standard output
 * and shows a short "finish" toast, using the activity as context.
 */
package app.home.update;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.calvemex.android.activity.TestActivity;

/**
 * MediaPlayer.OnCompletionListener：播放完成时打印日志并 Toast 提示。
 */
public class MediaCompletionLogger implements MediaPlayer.OnCompletionListener {

    public final TestActivity activity;

    public MediaCompletionLogger(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompletion(MediaPlayer player) {
        System.out.println("********media -- onCompletion called");
        Toast.makeText(activity, "finish", Toast.LENGTH_SHORT).show();
    }
}
