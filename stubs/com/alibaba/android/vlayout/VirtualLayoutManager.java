/*
 * Stand-in for vlayout's VirtualLayoutManager (served only on the old support library): a
 * vertical androidx GridLayoutManager whose rows follow the layout helpers of the DelegateAdapter
 * set on the RecyclerView. Each helper's block starts on a new row.
 */
package com.alibaba.android.vlayout;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * Here this is a 60-span GridLayoutManager, while vlayout's builds on a linear layout manager and
 * lets each helper lay out its block.
 */
public class VirtualLayoutManager extends GridLayoutManager {
    public static final int SPANS = 60;
    public DelegateAdapter delegateAdapter;

    public VirtualLayoutManager(Context context) {
        super(context, SPANS);
        setSpanSizeLookup(new SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return delegateAdapter == null ? SPANS : delegateAdapter.getSpanSize(position, SPANS);
            }
        });
    }

    public static class LayoutParams extends GridLayoutManager.LayoutParams {
        public LayoutParams(int width, int height) {
            super(width, height);
        }

        public LayoutParams(ViewGroup.LayoutParams source) {
            super(source);
        }
    }
}
