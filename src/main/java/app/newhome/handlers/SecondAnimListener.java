/*
 * Closes the loop that FocusAnimListener begins: each end of secondAnimator starts firstAnimator,
 * whose end starts secondAnimator again, so the loop has no exit of its own.
 */
package app.newhome.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calvemex.android.newhome.NewHomeStarActivity;

/**
 * The edge shake's second move: when it ends, the first move starts again, until
 * ResetFocusTask stops the shake.
 */
public class SecondAnimListener extends AnimatorListenerAdapter {
    public final NewHomeStarActivity activity;

    public SecondAnimListener(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.firstAnimator.start();
    }
}
