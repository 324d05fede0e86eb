/*
 * Animator update listener using the same formulas as SmileLeftUpdater. Both side control Y values
 * become leftControlLimit[0] plus the left offset times the animated value, and the bottom Y
 * becomes bottomControlLimit[1] minus the bottom offset times it. The view is then invalidated to
 * redraw.
 */
package player.smile;

import android.animation.ValueAnimator;

import com.calvemex.android.player.view.SmileView;

public class SmileRightUpdater implements ValueAnimator.AnimatorUpdateListener {

    public final float leftOffset;
    public final float bottomOffset;
    public final SmileView view;

    public SmileRightUpdater(SmileView smileView, float left, float bottom) {
        this.view = smileView;
        this.leftOffset = left;
        this.bottomOffset = bottom;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float value = (float) valueAnimator.getAnimatedValue();
        float left = view.leftControlLimit[0] + leftOffset * value;

        view.leftControlY = left;
        view.rightControlY = left;

        // With bottomControlLimit[1] at 50, a bottom offset of 10 and a value of 1, bottomControlY
        // is 40.
        view.bottomControlY = view.bottomControlLimit[1] - bottomOffset * value;
        view.invalidate();
    }
}
