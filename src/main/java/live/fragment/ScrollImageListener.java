package live.fragment;

import androidx.recyclerview.widget.RecyclerView;

import d.g.a.Glide;

public class ScrollImageListener extends RecyclerView.OnScrollListener {
    public final ContentFragment contentFragment;
    public ScrollImageListener(ContentFragment contentFragment) {
        this.contentFragment = contentFragment;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // RecyclerView states are 0 idle, 1 dragging and 2 settling. Idle calls AE on the request
        // manager, and both moving states call zE.
        switch (newState) {
            case 0:
                Glide.with(ContentFragment.getViewContext(contentFragment)).AE();
                return;
            case 1:
                Glide.with(ContentFragment.getViewContext(contentFragment)).zE();
                return;
            case 2:
                Glide.with(ContentFragment.getViewContext(contentFragment)).zE();
                return;
            default:
                return;
        }
    }
}
