/*
 * Order matters here: the listeners are removed first because end() fires onAnimationEnd, which
 * would otherwise start the other animator again.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewHomeStarActivity;

/**
 * Ends the edge shake: the two moves stop chaining and the view is back in place.
 */
public class ResetFocusTask implements Runnable {
    public final NewHomeStarActivity activity;

    public ResetFocusTask(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.firstAnimator.removeAllListeners();
        activity.secondAnimator.removeAllListeners();
        // end() jumps each animator to its final value.
        activity.firstAnimator.end();
        activity.secondAnimator.end();
    }
}
