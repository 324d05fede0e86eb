/*
 * Runnable that hides the first-use tip layout; GONE also frees the space it took in the layout.
 */
package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class FirstTipRunnable implements Runnable {
    public final MyPlayerActivity activity;

    public FirstTipRunnable(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        MyPlayerActivity.getFirstTipLayout(activity).setVisibility(View.GONE);
    }
}
