/*
 * Binds recommended VodBean items to fixed-width poster tiles and handles their clicks. itemWidth
 * sets each new tile's layout width and, scaled by four thirds, the poster's height on every bind.
 * A click passes the item at the holder's current position to the listener when one was given.
 * With a null listener the adapter itself starts the player activity with a VodProgram built from
 * the item.
 */
package app.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
 * The recommended titles under a detail page: poster and name. A click goes to the listener, or,
 * without one, opens the title's own detail page.
 */
public class RecommendAdapter extends RecyclerView.Adapter<RecommendAdapter.PosterHolder> {

    public interface OnItemClickListener {
        void onItemClick(VodBean.DataBean item);
    }

    public final Context mContext;
    public final List<VodBean.DataBean> items;
    /**
     * May be null, which switches clicks to the built-in detail launch.
     */
    public final OnItemClickListener listener;
    public final int itemWidth;
    public final RequestOptions options = new RequestOptions()
            .placeholder(R.drawable.pic_loading).error(R.drawable.pic_loading).dontAnimate();

    public RecommendAdapter(Context context, List<VodBean.DataBean> items, OnItemClickListener listener, int itemWidth) {
        this.mContext = context;
        this.items = items;
        this.listener = listener;
        this.itemWidth = itemWidth;
    }

    @Override
    public PosterHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_recommend, parent, false);
        // Inflating against the parent gives the view layout params, so the width can be set
        // before the view is attached.
        view.getLayoutParams().width = itemWidth;
        return new PosterHolder(view);
    }

    @Override
    public void onBindViewHolder(final PosterHolder holder, int position) {
        VodBean.DataBean item = items.get(position);
        holder.name.setText(item.getName());
        // Makes a 3:4 poster: width 240 gives height 320, and integer division rounds down, so
        // width 100 gives 133.
        holder.poster.getLayoutParams().height = itemWidth * 4 / 3;
        Glide.with(mContext).load(item.getLogo()).apply(options).into(holder.poster);
        holder.itemView.setOnClickListener(v -> {
            VodBean.DataBean bean = items.get(holder.getAdapterPosition());
            if (listener != null) {
                listener.onItemClick(bean);
            } else {
                Intent intent = new Intent(mContext, BaseVideoViewActivity.class);
                // The id goes in as a string, two VodProgram fields are empty, and isAuto is the
                // string "0".
                intent.putExtra("intent_param1", new VodProgram("" + bean.getId(), bean.getName(), bean.getLogo(), "", ""));
                intent.putExtra("isAuto", "0");
                mContext.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public static class PosterHolder extends RecyclerView.ViewHolder {
        public final ImageView poster;
        public final TextView name;

        public PosterHolder(View itemView) {
            super(itemView);
            poster = itemView.findViewById(R.id.iv_recommend_poster);
            name = itemView.findViewById(R.id.tv_recommend_name);
        }
    }
}
