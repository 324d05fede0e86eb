/*
 * Adds equal left and right insets around each item and none above or below.
 */
package app.home.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.download.DisplayUtils;

/**
 * Spacing of the feature rows: 12 dp more on each side of every tile.
 */
public class SpacingDecorator extends RecyclerView.ItemDecoration {
    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The value is converted on every call, so it follows the current density; two
        // neighbouring tiles end up 24 dp apart.
        int space = DisplayUtils.dp2px(view.getContext(), 12);
        outRect.set(space, 0, space, 0);
    }
}
