package live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Keeps the content page's top flag, and pauses image loading while the page scrolls.
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final ContentFragment2 contentFragment;

    public PageScrollListener(ContentFragment2 contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        contentFragment.isTopReached = !recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (contentFragment.getActivity() == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(contentFragment.getActivity()).resumeRequests();
        } else {
            Glide.with(contentFragment.getActivity()).pauseRequests();
        }
    }
}
