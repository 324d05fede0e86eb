/*
 * A scroll-state hook for the results grid; it pauses and resumes Glide's requests for the whole
 * activity, not only for this grid.
 */
package app.newhome.handlers;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.calvemex.android.newhome.NewSecondStarActivity;

/**
 * Posters load only while the grid stands still: idle resumes Glide's requests, dragging and
 * settling pause them.
 */
public class GridScrollListener extends RecyclerView.OnScrollListener {
    public final NewSecondStarActivity activity;

    public GridScrollListener(NewSecondStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(activity).resumeRequests();
        } else {
            // Dragging and settling both count as moving, so a fling loads no posters until it has
            // fully stopped.
            Glide.with(activity).pauseRequests();
        }
    }
}
