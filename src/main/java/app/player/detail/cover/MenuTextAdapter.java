/*
 * Shows each string of a list as one row inflated from item_key_menu. Row positions map one to one
 * onto the list, which KeyEventCover relies on when it turns a clicked row back into a menu,
 * episode, subtitle or zoom entry.
 */
package app.player.detail.cover;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.yby.v10.rh.tv.R;

import java.util.List;

/**
 * One line of text per entry, for the full-screen menu and its options.
 */
public class MenuTextAdapter extends RecyclerView.Adapter<MenuTextAdapter.Holder> {

    public final Context context;
    public final List<String> items;

    public MenuTextAdapter(Context context, List<String> items) {
        this.context = context;
        // The list is held as given; changing it later needs a notify call before the change
        // shows.
        this.items = items;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The root of item_key_menu must be a TextView, because onBindViewHolder casts itemView to
        // one.
        return new Holder(LayoutInflater.from(context).inflate(R.layout.item_key_menu, parent, false));
    }

    @Override
    public void onBindViewHolder(Holder holder, int position) {
        ((TextView) holder.itemView).setText(items.get(position));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class Holder extends RecyclerView.ViewHolder {
        public Holder(View itemView) {
            super(itemView);
        }
    }
}
