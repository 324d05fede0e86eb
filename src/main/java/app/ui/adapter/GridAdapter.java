/*
 * Binds the category grid's VodBean items to poster tiles and wires three listeners onto each
 * tile. Focus stores the tile's adapter position in position, reports it, and asks for more near
 * the end of the list. DOWN presses go to the action listener without being consumed. A click
 * hides the filter panel and starts the player activity with a VodProgram built from the item.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;
import com.kk.taurus.playerbase.entity.VodBean;
import com.yby.v10.rh.tv.R;

import java.util.List;

/**
 * The category screen's title grid (5 columns): poster and name. Focus reports the position, and
 * focus on the last row asks for more; DOWN on a tile is reported; a click closes the filter panel
 * and opens the title's detail page.
 */
public class GridAdapter extends RecyclerView.Adapter<GridAdapter.GridHolder> {

    public interface GridLoadMoreListener {
        void onItemFocused(int position);

        void onLoadMore(int position);
    }

    public interface GridActionListener {
        void onFilterHide();

        void onDownKey();
    }

    public final Context mContext;
    public final List<VodBean.DataBean> items;
    public final GridLoadMoreListener loadMoreListener;
    public final GridActionListener actionListener;
    /**
     * Last focused adapter position, read back through getPosition; it is 0 until a tile gains
     * focus.
     */
    public int position;
    /**
     * The placeholder and error image are the same loading picture; dontAnimate skips Glide's
     * transition, so posters appear at once.
     */
    public final RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading).dontAnimate();

    public GridAdapter(Context context, List<VodBean.DataBean> items, GridLoadMoreListener loadMoreListener,
                       GridActionListener actionListener) {
        this.mContext = context;
        this.items = items;
        this.loadMoreListener = loadMoreListener;
        this.actionListener = actionListener;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public GridHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GridHolder(LayoutInflater.from(mContext).inflate(R.layout.item_second_grid, parent, false));
    }

    @Override
    public void onBindViewHolder(final GridHolder holder, int i) {
        VodBean.DataBean item = items.get(i);
        holder.name.setText(item.getName());
        Glide.with(mContext).load(item.getLogo()).apply(options).into(holder.poster);
        // Listeners are set on every bind and read the holder's current position, so a recycled
        // tile reports its new item.
        holder.itemView.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                position = holder.getAdapterPosition();
                loadMoreListener.onItemFocused(position);
                // The last five positions count as the last row of the five-column grid. With 40
                // items, focus on 35 to 39 calls onLoadMore, and it does so on every such focus.
                if (position >= getItemCount() - 5) {
                    loadMoreListener.onLoadMore(position);
                }
            }
        });
        holder.itemView.setOnKeyListener((v, keyCode, event) -> {
            // Only the key-down half of a press is reported, so one press gives one onDownKey.
            if (keyCode == KeyEvent.KEYCODE_DPAD_DOWN && event.getAction() == KeyEvent.ACTION_DOWN) {
                actionListener.onDownKey();
            }
            // Returning false lets the grid still move focus down.
            return false;
        });
        holder.itemView.setOnClickListener(v -> {
            VodBean.DataBean bean = items.get(holder.getAdapterPosition());
            actionListener.onFilterHide();
            Intent intent = new Intent(mContext, BaseVideoViewActivity.class);
            // The id goes in as a string and the last two VodProgram arguments are empty; isAuto
            // is passed as the string "0".
            intent.putExtra("intent_param1", new VodProgram("" + bean.getId(), bean.getName(), bean.getLogo(), "", ""));
            intent.putExtra("isAuto", "0");
            mContext.startActivity(intent);
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class GridHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView name;

        public GridHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_grid_poster);
            name = itemView.findViewById(R.id.tv_grid_name);
        }
    }
}
