/*
 * A single step that the screen runs later: the filter button becomes focusable, and because it
 * touches a view it must run on the UI thread.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewSecondStarActivity;

/**
 * Lets the filter button take focus again once the start (and its simulated down key) is over.
 */
public class DelayedStartRunnable implements Runnable {
    public final NewSecondStarActivity activity;

    public DelayedStartRunnable(NewSecondStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.filterButtonLayout.setFocusable(true);
    }
}
