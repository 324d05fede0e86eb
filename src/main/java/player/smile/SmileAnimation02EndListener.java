/*
 * Listener that calls startAnimation02 on the held SmileView when the animator it is attached to
 * ends.
 */
package player.smile;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.calvemex.android.player.view.SmileView;

public class SmileAnimation02EndListener extends AnimatorListenerAdapter {
    public final SmileView view;

    public SmileAnimation02EndListener(SmileView smileView) {
        this.view = smileView;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        view.startAnimation02();
    }
}
