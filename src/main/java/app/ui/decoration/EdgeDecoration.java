/*
 * Pads only the first adapter item, moving it away from the list's top-left corner.
 */
package app.ui.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DisplayUtils;

/**
 * Leaves a margin of the given dp before the first item, on its left and top.
 */
public class EdgeDecoration extends RecyclerView.ItemDecoration {
    public final int edge;

    public EdgeDecoration(int dp, Context context) {
        // The dp value is converted to pixels once, at construction.
        this.edge = DisplayUtils.dp2px(context, dp);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // All other items keep zero offsets, and so does a view with no adapter position.
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.left = edge;
            outRect.top = edge;
        }
    }
}
