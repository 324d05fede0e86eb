/*
 * Gives every item the same right and bottom gap, converted from dp once at construction.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DisplayUtils;

/**
 * Leaves a gap of the given dp after and below every item.
 */
public class SpacingDecoration extends RecyclerView.ItemDecoration {
    public final int space;

    public SpacingDecoration(int dp, Context context) {
        this.space = DisplayUtils.dp2px(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Left and top stay zero, so the first column and first row sit flush unless another
        // decoration adds space.
        outRect.right = space;
        outRect.bottom = space;
    }
}
