/*
 * Builds the rows of a ListView history list from ItemEntryBean entries. Each row shows a title, a
 * resume prompt built from the play index and saved position, and a rounded poster loaded through
 * Glide. Rows are recycled through a ViewHolder kept in the view's tag. setData swaps the whole
 * list and redraws.
 */
package app.ui.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvemex.android.newhome.model.ItemEntryBean;
import com.yby.v10.rh.tv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.remote.AppConfig;
import app.util2.DateUtil;

import java.util.List;

@SuppressLint("InflateParams")
public class HistoryAdapter extends BaseAdapter {


    public List<ItemEntryBean> items;

    public Context mContext;
    public LayoutInflater mInflater;

    public boolean showProgress = false;
    public Animation fadeAnimation = null;

    public RequestOptions imageOptions;


    /**
     * Keeps the caller's list by reference. Later changes to that list appear only after
     * notifyDataSetChanged or setData.
     */
    public HistoryAdapter(Context context, List<ItemEntryBean> items) {

        this.items = items;
        this.mContext = context;
        mInflater = LayoutInflater.from(mContext);
        // Placeholder and error share one drawable. Skipping the memory cache makes every bind
        // fetch the poster again from disk or network. RoundedCorners(15) rounds the corners with
        // a radius of 15 pixels.
        RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.pic_loading)
                        .error(R.drawable.pic_loading)
                        .dontAnimate()
                        .skipMemoryCache(true)
                        ;

        imageOptions = options.transform(new com.bumptech.glide.load.resource.bitmap.RoundedCorners(15));

    }

    class ViewHolder {
        public ImageView bigImage;
        public TextView title;
        public ImageView topRightIcon;
        public TextView bottomLeftScore;
        public TextView voiceIcon;
        public TextView subtitleIcon;
        public TextView tv_play_pos;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        final ItemEntryBean entry = items.get(position);
        View view;

        if (convertView == null) {
            holder = new ViewHolder();
            // With a null root, the inflated layout's root layout attributes are not applied; the
            // SuppressLint on the class covers this call.
            view = mInflater.inflate(R.layout.collect_item, null);
            holder.bigImage = view.findViewById(R.id.iv_big_img);
            holder.title = view.findViewById(R.id.tv_mv_title);
            holder.topRightIcon = view.findViewById(R.id.iv_right_top_icon);
            holder.bottomLeftScore = view.findViewById(R.id.tv_left_bottom_score);
            holder.voiceIcon = view.findViewById(R.id.iv_right_bottom_voice);
            holder.subtitleIcon = view.findViewById(R.id.iv_right_bottom_subtitle);
            holder.tv_play_pos = view.findViewById(R.id.tv_play_pos);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
            view = convertView;
        }

        holder.title.setText(TextUtils.isEmpty(entry.getName()) ? "" : entry.getName());

        // getPlayIndex must not be null, or equals throws. The literal "play" shows only the
        // prompt and position. Any other value is placed between the di and ji strings, so "3"
        // gives the prompt, di, "3", ji, then the position. DateUtil.formatDuration formats the
        // position as three two-digit fields.
        if (entry.getPlayIndex().equals("play")){
            holder.tv_play_pos.setText(mContext.getResources().getString(R.string.history_prompt)+DateUtil.formatDuration("%02d:%02d:%02d", entry.getPlayPos()));
        }else {
            holder.tv_play_pos.setText(mContext.getResources().getString(R.string.history_prompt)+mContext.getResources().getString(R.string.di)+ entry.getPlayIndex()+mContext.getResources().getString(R.string.ji)+ DateUtil.formatDuration("%02d:%02d:%02d", entry.getPlayPos()));
        }

        // Swap the logo's host for the configured image host, if one is set
        String logo = entry.getLogo();
        // A null logo, or one without a host, is loaded as it is. Every occurrence of the host
        // text is swapped, not only the host part.
        if (!TextUtils.isEmpty(AppConfig.imageHost) && logo != null && Uri.parse(logo).getHost() != null) {
            Uri logoUri = Uri.parse(logo);
            logo = logo.replace(logoUri.getHost(),
                    AppConfig.imageHost);
        }

        // Logs the final image URL after any host swap, just before Glide loads it.
        AppConfig.log("IMAGE:His" + logo);
        Glide.with(mContext).load(logo).apply(imageOptions).into(holder.bigImage);
        return view;
    }

    /**
     * Replaces the list reference and redraws all rows; the old list is no longer read.
     */
    public void setData(List<ItemEntryBean> items) {
        this.items = items;
        super.notifyDataSetChanged();
    }
}
