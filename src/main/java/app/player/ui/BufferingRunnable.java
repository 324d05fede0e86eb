/*
 * Running it only ever turns the activity's buffering prompt on, by passing true to
 * setBufferPromptVisible.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

public class BufferingRunnable implements Runnable {
    public final MyPlayerActivity activity;

    public BufferingRunnable(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.setBufferPromptVisible(true);
    }
}
