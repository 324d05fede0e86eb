/*
 * A seek bar that, on every redraw, paints small white dots at the positions held in
 * ControlOverlay.selectedPositions. It then reports the current progress plus a computed x offset
 * to its IndicatorChangeListener. Stored positions are scaled against getMax() just like progress,
 * so dots and thumb share one coordinate system. init registers an IndicatorSeekBarListener built
 * around this view.
 */
package com.live.palyer.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.SeekBar;

import androidx.appcompat.widget.AppCompatSeekBar;

import app.player.ui.listener.IndicatorSeekBarListener;
import app.player.ui.ControlOverlay;

public class IndicatorSeekBar extends AppCompatSeekBar {
    public Paint mPaint;
    public IndicatorChangeListener mIndicatorSeekBarChangeListener;
    public Rect mProgressTextRect = new Rect();
    public int mThumbWidth = dp2px(100);
    public int mIndicatorWidth = dp2px(50);

    public IndicatorSeekBar(Context context) {
        this(context, null);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.seekBarStyle);
    }

    public IndicatorSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setColor(Color.WHITE);
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setStrokeWidth(5);
        // Zero padding lets the track span the full getWidth() that the position math in onDraw
        // relies on.
        setPadding(0, 0, 0, 0);
        setOnSeekBarChangeListener(new IndicatorSeekBarListener(this));
    }

    private int sp2px(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, getResources().getDisplayMetrics());
    }

    public int dp2px(float dpValue) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dpValue, getResources().getDisplayMetrics());
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Drawing and the listener callback run under this view's monitor, serialized with any
        // other code synchronized on the same instance.
        synchronized (this) {
            super.onDraw(canvas);
            String progressText = getProgress() + "%";
            // Float division: a max of 0 yields NaN or infinity rather than an exception.
            float percent = (float) getProgress() / getMax();
            // Example: width 1000, mThumbWidth 300, mIndicatorWidth 150, progress 50 of 100.
            // percent is 0.5 and textX = 500 - (-150 / 2) - 150 = 425; the middle term uses int
            // division.
            float textX = getWidth() * percent - (mIndicatorWidth - mThumbWidth) / 2 - mThumbWidth * percent;
            // While mProgressTextRect is empty its width and height are 0, so textOffset is
            // mThumbWidth / 2 and textY is half the view height.
            int textOffset = (mThumbWidth - mProgressTextRect.width()) / 2;
            float textY = (getHeight() / 2f) + (mProgressTextRect.height() / 2f);

            // 在进度条上画标记点
            if (ControlOverlay.selectedPositions != null) {
                if(ControlOverlay.selectedPositions.size() > 0) {
                    for(int i = 0; i < ControlOverlay.selectedPositions.size(); i++){
                        // Each stored position is in progress units. With max 100, width 1000 and
                        // textOffset 150, position 50 gives pos 0.5 and x = 500 + (150 - 150) =
                        // 500.
                        float pos = (float) ControlOverlay.selectedPositions.get(i) / getMax();
                        canvas.drawCircle(getWidth() * pos + (textOffset - mThumbWidth * pos), textY, 12, mPaint);
                    }
                }
            }

            if (mIndicatorSeekBarChangeListener != null) {
                // This runs on every draw, not only when progress changes, so the listener sees
                // each redraw.
                mIndicatorSeekBarChangeListener.onIndicatorChanged(this, getProgress(), textX);
            }
        }
    }

    public void setOnSeekBarChangeListener(IndicatorChangeListener listener) {
        // Overloads rather than overrides the SeekBar method: it only stores this listener and
        // leaves the platform listener untouched.
        this.mIndicatorSeekBarChangeListener = listener;
    }

    public interface IndicatorChangeListener {
        void onStartTrackingTouch(SeekBar seekBar);

        void onIndicatorChanged(SeekBar seekBar, int progress, float textX);

        void onStopTrackingTouch(SeekBar seekBar);
    }
}
