/*
 * Stand-in for the Android wheel view library's WheelView (not served), under the name the code
 * uses: a View that draws the adapter's items around the current one, the centre item in its own
 * colour, with the settings the code makes.
 */
package com.live.palyer.wheelview.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import app.player.ui.adapter.WheelAdapter;

public class WheelView extends View {
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public WheelAdapter<?> adapter;
    /**
     * Stored only: this stub draws no divider lines, unlike the library's WheelView, which draws
     * them around the centre item.
     */
    public int dividerColor;
    public int textColorCenter;
    public int textColorOut;
    public int currentItem;
    public int itemsVisibleCount = 3;
    public boolean cyclic;

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(28f);
    }

    public void setDividerColor(int color) {
        dividerColor = color;
        invalidate();
    }

    public void setTextColorCenter(int color) {
        textColorCenter = color;
        invalidate();
    }

    public void setTextColorOut(int color) {
        textColorOut = color;
        invalidate();
    }

    public void setCurrentItem(int item) {
        currentItem = item;
        invalidate();
    }

    public void setItemsVisibleCount(int count) {
        itemsVisibleCount = count;
        invalidate();
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        invalidate();
    }

    /**
     * No touch handling here, so only setCurrentItem moves the centre item; the library's wheel
     * also scrolls by touch.
     */
    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (adapter == null || adapter.getItemsCount() == 0) {
            return;
        }
        int count = adapter.getItemsCount();
        float rowHeight = getHeight() / (float) itemsVisibleCount;
        for (int row = 0; row < itemsVisibleCount; row++) {
            int index = currentItem + row - itemsVisibleCount / 2;
            if (cyclic) {
                index = ((index % count) + count) % count;
            }
            paint.setColor(index == currentItem ? textColorCenter : textColorOut);
            canvas.drawText(String.valueOf(adapter.getItem(index)), 0f, rowHeight * (row + 0.7f), paint);
        }
    }
}
