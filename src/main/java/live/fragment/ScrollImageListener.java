/*
 * Pauses Glide image requests while the content list is being dragged or settling and resumes them
 * when it stops, using the fragment's view context for Glide.
 */
package live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class ScrollImageListener extends RecyclerView.OnScrollListener {
    public final ContentFragment contentFragment;
    public ScrollImageListener(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // RecyclerView states are 0 idle, 1 dragging and 2 settling. Idle calls resumeRequests on the request
        // manager, and both moving states call pauseRequests.
        switch (newState) {
            case RecyclerView.SCROLL_STATE_IDLE:
                Glide.with(ContentFragment.getViewContext(contentFragment)).resumeRequests();
                return;
            case RecyclerView.SCROLL_STATE_DRAGGING:
                Glide.with(ContentFragment.getViewContext(contentFragment)).pauseRequests();
                return;
            case RecyclerView.SCROLL_STATE_SETTLING:
                Glide.with(ContentFragment.getViewContext(contentFragment)).pauseRequests();
                return;
            // Any other state value leaves Glide unchanged.
            default:
                return;
        }
    }
}
