/*
 * Links the first animator to the second: when it ends it starts secondAnimator, and together with
 * SecondAnimListener the two loop until their listeners are removed.
 */
package app.newhome.handlers;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calvemex.android.newhome.NewHomeStarActivity;

/**
 * The edge shake's first move: when it ends, the move the other way starts.
 */
public class FocusAnimListener extends AnimatorListenerAdapter {
    public final NewHomeStarActivity activity;

    public FocusAnimListener(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.secondAnimator.start();
    }
}
