/*
 * Binds one page's episodes into fixed-width rows and marks the row whose title equals the
 * selected title. The caller hands in the list with setDatas and the playing title with
 * setSelectedTitle, then has the list redrawn. Neither setter notifies the RecyclerView, so rows
 * already bound keep their old text and state until they are bound again. Each bind reports that
 * row's selected flag to the listener given at construction.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.model.PlayItem;

/**
 * The episodes of one page. The playing episode (setSelectedTitle) is shown selected; setDatas
 * takes a page's episode list and ignores anything else.
 */
public class EpisodesAdapter extends RecyclerView.Adapter<EpisodesAdapter.EpisodeHolder> {

    public interface OnSelectListener {
        void onSelect(boolean isSelected);
    }

    public final Context mContext;
    public final int itemWidth;
    public final OnSelectListener listener;
    public List<PlayItem> items = new ArrayList<>();
    public String selectedTitle;

    public EpisodesAdapter(Context context, int itemWidth, OnSelectListener listener) {
        this.mContext = context;
        this.itemWidth = itemWidth;
        this.listener = listener;
    }

    @SuppressWarnings("unchecked")
    public void setDatas(Object datas) {
        if (datas instanceof List) {
            // The list is kept by reference, not copied, so later changes to it show up on the
            // next bind.
            items = (List<PlayItem>) datas;
        }
    }

    public PlayItem getItem(int position) {
        return items.get(position);
    }

    public void setSelectedTitle(String title) {
        selectedTitle = title;
    }

    @Override
    public EpisodeHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_episodes, parent, false);
        // Inflating with the parent but not attaching still gives the view the parent's layout
        // params, so its width can be overwritten here.
        view.getLayoutParams().width = itemWidth;
        return new EpisodeHolder(view);
    }

    @Override
    public void onBindViewHolder(EpisodeHolder holder, int position) {
        String title = items.get(position).getTitle();
        // A null title is never selected; e.g. title "EP3" with selectedTitle "EP3" is selected,
        // while "EP4" is not.
        boolean selected = title != null && title.equals(selectedTitle);
        holder.name.setText(title);
        holder.itemView.setSelected(selected);
        // Called on every bind, selected or not, so the listener must be non-null and may be
        // called many times in one redraw.
        listener.onSelect(selected);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class EpisodeHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public EpisodeHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_episode_name);
        }
    }
}
