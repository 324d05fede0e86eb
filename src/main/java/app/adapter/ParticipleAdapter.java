/*
 * Lists keyword chips and turns a click into a first-page search for that keyword on the hosting
 * video activity. Each bind sets a new click listener that holds that row's keyword, so a recycled
 * row searches its current text.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.model.KeyName;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.yby.v10.rh.tv.R;

import java.util.ArrayList;
import java.util.List;

import app.remote.AppConfig;

/**
 * The keyword chips of the "other search" popup; a click searches that keyword on the page that
 * shows the popup.
 */
public class ParticipleAdapter extends RecyclerView.Adapter<ParticipleAdapter.KeyHolder> {

    /**
     * Number of results asked for per search page.
     */
    public static final int PAGE_SIZE = 30;

    public List<KeyName> items = new ArrayList<>();

    public void setData(List<KeyName> data) {
        items = data;
    }

    @Override
    public KeyHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new KeyHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_participle, parent, false));
    }

    @Override
    public void onBindViewHolder(KeyHolder holder, int position) {
        final String keyword = items.get(position).getName();
        holder.name.setText(keyword);
        holder.itemView.setOnClickListener(v -> {
            // A row whose context is not a BaseVideoViewActivity does nothing when clicked; the
            // search always starts at page 1.
            if (v.getContext() instanceof BaseVideoViewActivity) {
                ((BaseVideoViewActivity) v.getContext()).startSearch(AppConfig.search, keyword, 1, PAGE_SIZE);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class KeyHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public KeyHolder(View itemView) {
            super(itemView);
            // The item_participle layout's root must be a TextView, or this cast throws.
            name = (TextView) itemView;
        }
    }
}
