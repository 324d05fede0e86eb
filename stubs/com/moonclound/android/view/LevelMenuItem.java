/*
 * Stand-in for LevelMenuItem (a menu-button widget library, not served): an icon button with a
 * label. The focusable, clickable inner image carries the id given by app:itemId, and it is the
 * one that gets the click listener, so clicks report that id.
 */
package com.moonclound.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.yby.v10.rh.tv.R;

public class LevelMenuItem extends FrameLayout {
    public final ImageView mImage;
    public final TextView mText;

    public LevelMenuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.LevelMenuItem);
        mImage = new ImageView(context);
        mImage.setId(a.getResourceId(R.styleable.LevelMenuItem_itemId, View.NO_ID));
        mImage.setImageDrawable(a.getDrawable(R.styleable.LevelMenuItem_itemIcon));
        mImage.setScaleType(ImageView.ScaleType.FIT_XY);
        mImage.setBackgroundResource(R.drawable.level_menu_item_bg);
        mImage.setFocusable(true);
        mImage.setClickable(true);
        addView(mImage, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mText = new TextView(context);
        mText.setText(a.getString(R.styleable.LevelMenuItem_itemText));
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(0xFFFFFFFF);
        addView(mText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        a.recycle();
    }

    @Override
    public void setOnClickListener(OnClickListener l) {
        mImage.setOnClickListener(l);
    }

    public void setImageResource(int resId) {
        mImage.setImageResource(resId);
    }
}
