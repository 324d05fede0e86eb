/*
 * Adapter for a grid of favorite posters. Each cell inflates collect_item, shows the entry's name
 * and loads its logo with Glide using shared request options. Views are recycled through a
 * ViewHolder stored as the view's tag, so findViewById runs only when a cell is first inflated.
 */
package app.home.ui.widget.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.adapter.GenericListAdapter;

import com.calvemex.android.newhome.model.ItemEntryBean;
import com.yby.v10.rh.tv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

/**
 * 收藏海报格子，每项一个 collect_item
 */
@SuppressLint("InflateParams")
public class FavoriteGridAdapter extends GenericListAdapter<ItemEntryBean> {
    public RequestOptions imageOptions;

    public FavoriteGridAdapter(Context context, List<ItemEntryBean> items) {
        super(context, items);
        // Built once per adapter and reused for every cell. The loading picture serves as both
        // placeholder and error image, and dontAnimate stops Glide's transition when a recycled
        // cell gets a new image.
        imageOptions = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .dontAnimate();
    }

    class ViewHolder {
        public ImageView bigImage;
        public TextView title;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        ItemEntryBean entry = items.get(position);
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate(R.layout.collect_item, null);
            holder.bigImage = convertView.findViewById(R.id.iv_big_img);
            holder.title = convertView.findViewById(R.id.tv_mv_title);
            // The play-position label is hidden once, at inflation, and recycled views keep it
            // hidden.
            convertView.findViewById(R.id.tv_play_pos).setVisibility(View.GONE);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.title.setText(TextUtils.isEmpty(entry.getName()) ? "" : entry.getName());
        Glide.with(mContext).load(entry.getLogo()).apply(imageOptions).into(holder.bigImage);
        return convertView;
    }
}
