/*
 * Shows the page labels of an episode list as fixed-width rows and marks the row at
 * selectedPosition. setSelectedPage and setSelectedPosition write the same index. It starts at 0,
 * so the first page shows selected until either is called. Like setDatas, neither setter refreshes
 * the view.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.model.EpisodesBean;
import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.model.PlayItem;

/**
 * The episode pages ("1-10", "11-20", ...); the page of the playing episode is shown selected.
 */
public class EpisodesMenuAdapter extends RecyclerView.Adapter<EpisodesMenuAdapter.PageHolder> {

    public final Context mContext;
    public final int itemWidth;
    public List<EpisodesBean> items = new ArrayList<>();
    public int selectedPosition;

    public EpisodesMenuAdapter(Context context, int itemWidth) {
        this.mContext = context;
        this.itemWidth = itemWidth;
    }

    public void setDatas(List<EpisodesBean> datas) {
        // Kept by reference; a null list would fail in getItemCount.
        items = datas;
    }

    public PlayItem getItem(int position) {
        // Returns the page bean typed as PlayItem, which EpisodesBean must be assignable to for
        // this to compile.
        return items.get(position);
    }

    public void setSelectedPage(int page) {
        selectedPosition = page;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    @Override
    public PageHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_episodes_menu, parent, false);
        // The layout params that inflate took from the parent are resized to the fixed width.
        view.getLayoutParams().width = itemWidth;
        return new PageHolder(view);
    }

    @Override
    public void onBindViewHolder(PageHolder holder, int position) {
        holder.name.setText(items.get(position).getTitle());
        // Selection is by index, not by title: an index past the end marks no row.
        holder.itemView.setSelected(position == selectedPosition);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PageHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public PageHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_page_name);
        }
    }
}
