/*
 * Draws a white smile-shaped curve and animates it. onDraw strokes a quadratic curve from 10% to
 * 90% of the width, with its ends at leftControlY and rightControlY and its control point at
 * bottomControlY. The two start methods run 600 ms animators whose updaters, built with this view
 * and the spans of the two limit pairs, get the view and can change those public fields; each
 * animator's end listener is also given this view.
 */
package com.calvemex.android.player.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import player.smile.SmileAnimation01EndListener;
import player.smile.SmileAnimation02EndListener;
import player.smile.SmileLeftUpdater;
import player.smile.SmileRightUpdater;

public class SmileView extends View {
    public float[] leftControlLimit = {20f, 40f};
    public float[] bottomControlLimit = {60f, 80f};
    public float leftControlY = 20f;
    public float rightControlY = 20f;
    public float bottomControlY = 80f;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public Path path = new Path();

    public SmileView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(6f);
    }

    public void startAnimation01() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(600L);
        // Both spans are 20: 40 - 20 and 80 - 60.
        animator.addUpdateListener(new SmileLeftUpdater(this, leftControlLimit[1] - leftControlLimit[0], bottomControlLimit[1] - bottomControlLimit[0]));
        animator.addListener(new SmileAnimation02EndListener(this));
        animator.start();
    }

    public void startAnimation02() {
        ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
        animator.setDuration(600L);
        animator.addUpdateListener(new SmileRightUpdater(this, leftControlLimit[1] - leftControlLimit[0], bottomControlLimit[1] - bottomControlLimit[0]));
        animator.addListener(new SmileAnimation01EndListener(this));
        animator.start();
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float w = getWidth();
        // The one Path is reset and reused on each draw instead of allocating a new one.
        path.reset();
        path.moveTo(w * 0.1f, leftControlY);
        // With the defaults 20, 80 and 20, the middle of the curve sits at y = 0.25*20 + 0.5*80 +
        // 0.25*20 = 50, below both ends.
        path.quadTo(w * 0.5f, bottomControlY, w * 0.9f, rightControlY);
        canvas.drawPath(path, paint);
    }
}
