/*
 * Keeps OneKeyCruiseActivity's animating flag in step with an animation. The flag is set to false
 * when the animation starts and back to true when it ends or is cancelled. So true means no
 * animation driven by this listener is running.
 */
package app.home.update;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.util.Log;

import com.calvemex.android.activity.OneKeyCruiseActivity;

public class CruiseAnimationListener extends AnimatorListenerAdapter {
    public final OneKeyCruiseActivity activity;

    public CruiseAnimationListener(OneKeyCruiseActivity a) {
        this.activity = a;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel sets the same value as end, so a cancelled animation leaves the flag as a
        // finished one would.
        OneKeyCruiseActivity.setAnimating(this.activity, true);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        Log.i(OneKeyCruiseActivity.getTag(this.activity), "onAnimationEnd");
        OneKeyCruiseActivity.setAnimating(this.activity, true);
    }

    @Override
    public void onAnimationStart(Animator animator) {
        OneKeyCruiseActivity.setAnimating(this.activity, false);
        Log.i(OneKeyCruiseActivity.getTag(this.activity), "onAnimationStart");
    }
}
