/*
 * Animator update listener that moves a SmileView's control points on each frame and redraws the
 * view. The left and right Y values share one value: leftControlLimit[0] plus leftOffset times the
 * animated value. The bottom Y falls from bottomControlLimit[1] by bottomOffset times that value.
 */
package player.smile;

import android.animation.ValueAnimator;

import com.calvemex.android.player.view.SmileView;

public class SmileLeftUpdater implements ValueAnimator.AnimatorUpdateListener {
    public final float leftOffset;
    public final float bottomOffset;
    public final SmileView view;

    public SmileLeftUpdater(SmileView smileView, float leftOffset, float bottomOffset) {
        this.view = smileView;
        this.leftOffset = leftOffset;
        this.bottomOffset = bottomOffset;
    }


    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        // The animator must produce Float values, or this cast throws. With leftControlLimit[0] at
        // 10, leftOffset at 20 and a value of 0.5, left is 20.
        float value = (float) valueAnimator.getAnimatedValue();
        float left = view.leftControlLimit[0] + leftOffset * value;
        view.leftControlY = left;
        view.rightControlY = left;
        view.bottomControlY = view.bottomControlLimit[1] - bottomOffset * value;
        view.invalidate();
    }
}
