package live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public class FragmentScrollListener extends RecyclerView.OnScrollListener {
    public final LiveChannelFragment liveChannelFragment;
    public FragmentScrollListener(LiveChannelFragment liveChannelFragment) {
        this.liveChannelFragment = liveChannelFragment;
    }

    @Override
    public void onScrollStateChanged( RecyclerView recyclerView, int newState) {
        // Idle calls resumeRequests, and any other state calls pauseRequests. Both are skipped while the fragment has
        // no activity.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            if (liveChannelFragment.getActivity() != null) {
                Glide.with(liveChannelFragment.getActivity()).resumeRequests();
            }
        } else if (liveChannelFragment.getActivity() != null) {
            Glide.with(liveChannelFragment.getActivity()).pauseRequests();
        }
    }
}
