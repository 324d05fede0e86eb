/*
 * Stand-in for TvRecyclerView (com.owen.tvrecyclerview, not served): a RecyclerView for remote
 * focus, on androidx RecyclerView. The layout manager comes from RecyclerView's own layout
 * attributes (app:layoutManager, app:spanCount); item views that have no click or focus listener
 * of their own report clicks and focus to the OnItemListener. The list's own focus listener hears
 * focus enter and leave the list.
 */
package com.owen.tvrecyclerview.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.recyclerview.widget.RecyclerView;

public class TvRecyclerView extends RecyclerView {
    public OnItemListener mOnItemListener;
    public boolean mSelectedItemCentered;
    public final ItemListener mItemListener = new ItemListener();
    public boolean mHasFocus;
    public final ViewTreeObserver.OnGlobalFocusChangeListener mFocusWatcher = (oldFocus, newFocus) -> {
        if (hasFocus() != mHasFocus) {
            mHasFocus = hasFocus();
            if (getOnFocusChangeListener() != null) {
                getOnFocusChangeListener().onFocusChange(this, mHasFocus);
            }
        }
    };

    public TvRecyclerView(Context context) {
        super(context);
    }

    public TvRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TvRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setSpacingWithMargins(final int verticalSpacing, final int horizontalSpacing) {
        addItemDecoration(new ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
                outRect.set(0, 0, horizontalSpacing, verticalSpacing);
            }
        });
    }

    public void setSelectedItemAtCentered(boolean selectedItemAtCentered) {
        mSelectedItemCentered = selectedItemAtCentered;
    }

    public void setOnItemListener(OnItemListener onItemListener) {
        mOnItemListener = onItemListener;
    }

    public void setSelection(final int position) {
        scrollToPosition(position);
        post(() -> {
            ViewHolder holder = findViewHolderForAdapterPosition(position);
            if (holder != null) {
                holder.itemView.requestFocus();
            }
        });
    }

    public void setItemActivated(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.setActivated(getChildAdapterPosition(child) == position);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        getViewTreeObserver().addOnGlobalFocusChangeListener(mFocusWatcher);
    }

    @Override
    protected void onDetachedFromWindow() {
        getViewTreeObserver().removeOnGlobalFocusChangeListener(mFocusWatcher);
        super.onDetachedFromWindow();
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        if (!child.hasOnClickListeners()) {
            child.setOnClickListener(mItemListener);
        }
        if (child.getOnFocusChangeListener() == null) {
            child.setOnFocusChangeListener(mItemListener);
        }
    }

    public class ItemListener implements OnClickListener, OnFocusChangeListener {
        @Override
        public void onClick(View v) {
            if (mOnItemListener != null) {
                mOnItemListener.onItemClick(TvRecyclerView.this, v, getChildAdapterPosition(v));
            }
        }

        @Override
        public void onFocusChange(View v, boolean hasFocus) {
            if (mOnItemListener == null) {
                return;
            }
            int position = getChildAdapterPosition(v);
            if (hasFocus) {
                if (mSelectedItemCentered) {
                    int dx = getLayoutManager() != null && getLayoutManager().canScrollHorizontally()
                            ? v.getLeft() + v.getWidth() / 2 - getWidth() / 2 : 0;
                    int dy = getLayoutManager() != null && getLayoutManager().canScrollVertically()
                            ? v.getTop() + v.getHeight() / 2 - getHeight() / 2 : 0;
                    smoothScrollBy(dx, dy);
                }
                mOnItemListener.onItemSelected(TvRecyclerView.this, v, position);
            } else {
                mOnItemListener.onItemPreSelected(TvRecyclerView.this, v, position);
            }
        }
    }

    public interface OnItemListener {
        void onItemPreSelected(TvRecyclerView parent, View itemView, int position);

        void onItemSelected(TvRecyclerView parent, View itemView, int position);

        void onItemClick(TvRecyclerView parent, View itemView, int position);
    }
}
