/*
 * Runnable that calls the activity's data-loading step, so that step can be posted or delayed.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

public class LoadDataRunnable implements Runnable {
    public final MyPlayerActivity activity;

    public LoadDataRunnable(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.callLoadData(activity);
    }
}
