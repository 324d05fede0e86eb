/*
 * Tracks whether the recommendation page is at its top, and pauses Glide while the page scrolls,
 * resuming once it settles.
 */
package live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

/**
 * Keeps the content page's top flag, and pauses image loading while the page scrolls.
 */
public class PageScrollListener extends RecyclerView.OnScrollListener {
    public final RecommendPageFragment fragment;

    public PageScrollListener(RecommendPageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // canScrollVertically(-1) is false only when the list cannot move further up, that is,
        // when it is at its top.
        fragment.isTopReached = !recyclerView.canScrollVertically(-1);
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Skipped once the fragment has no activity to tie Glide to.
        if (fragment.getActivity() == null) {
            return;
        }
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            Glide.with(fragment.getActivity()).resumeRequests();
        } else {
            Glide.with(fragment.getActivity()).pauseRequests();
        }
    }
}
