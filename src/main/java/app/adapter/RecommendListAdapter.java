/*
 * Lists search result names and forwards each click to the callback as a position. The list is
 * held by reference, so the caller must notify the adapter after changing it.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.model.SearchResModel_Speech;
import com.yby.v10.rh.tv.R;

import java.util.List;

/**
 * The search results of the "other search" popup; a click hands the position to the callback.
 */
public class RecommendListAdapter extends RecyclerView.Adapter<RecommendListAdapter.ResultHolder> {

    public interface Callback {
        void onItemClick(int position);
    }

    public final Context mContext;
    public final List<SearchResModel_Speech.ResProgram> items;
    public final Callback callback;

    public RecommendListAdapter(Context context, List<SearchResModel_Speech.ResProgram> items, Callback callback) {
        this.mContext = context;
        this.items = items;
        this.callback = callback;
    }

    @Override
    public ResultHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ResultHolder(LayoutInflater.from(mContext).inflate(R.layout.item_recommend_list, parent, false));
    }

    @Override
    public void onBindViewHolder(final ResultHolder holder, int position) {
        holder.name.setText(items.get(position).getName());
        // The position is read at click time, so it follows moves made since binding; it is
        // RecyclerView.NO_POSITION (-1) for a row no longer in the adapter.
        holder.itemView.setOnClickListener(v -> callback.onItemClick(holder.getAdapterPosition()));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class ResultHolder extends RecyclerView.ViewHolder {
        public final TextView name;

        public ResultHolder(View itemView) {
            super(itemView);
            // The row layout's root must be a TextView.
            name = (TextView) itemView;
        }
    }
}
