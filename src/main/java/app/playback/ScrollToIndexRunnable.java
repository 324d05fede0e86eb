/*
 * Moves the channel list's selection to the index fixed at construction, so every run selects the
 * same row.
 */
package app.playback;

import com.jalderen.PlayBackActivity;

public class ScrollToIndexRunnable implements Runnable {

    public final PlayBackActivity activity;
    public final int index;

    public ScrollToIndexRunnable(PlayBackActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void run() {
        activity.leftMenuList.setSelection(index);
    }
}
