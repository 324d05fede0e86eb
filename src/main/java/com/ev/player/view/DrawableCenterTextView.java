/*
 * Draws the view through the normal TextView path, after moving the canvas so the icon and the
 * text sit centred as one block.
 */
package com.ev.player.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView that draws its left drawable and its text together in the middle of the view.
 */
public class DrawableCenterTextView extends AppCompatTextView {

    public DrawableCenterTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Index 0 of getCompoundDrawables is the left drawable. Other drawables are ignored, and
        // with no left drawable the text draws without any shift.
        Drawable left = getCompoundDrawables()[0];
        if (left != null) {
            float textWidth = getPaint().measureText(getText().toString());
            // The block's width is the text, the drawable's intrinsic width and the padding
            // between them.
            float bodyWidth = textWidth + left.getIntrinsicWidth() + getCompoundDrawablePadding();
            // Shifts the block to the middle and subtracts the left padding that TextView applies
            // itself. For example, a width of 300, text 100, icon 40, gap 10 and paddingLeft 20
            // give (300 - 150) / 2 - 20 = 55.
            canvas.translate((getWidth() - bodyWidth) / 2 - getPaddingLeft(), 0);
        }
        // Runs after the translate, so both the drawable and the text are drawn on the shifted
        // canvas.
        super.onDraw(canvas);
    }
}
