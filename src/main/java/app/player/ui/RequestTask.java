/*
 * Runnable that keeps the player activity passed to its constructor.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

public class RequestTask implements Runnable {
    public final MyPlayerActivity activity;

    public RequestTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
    }
}
