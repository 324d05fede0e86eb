/*
 * Shows a fixed number of live-channel tiles, each a rounded icon with its name, in one section of
 * a vlayout DelegateAdapter. Each bind reads the channel from the static
 * LiveChannelFragment.liveList by position within this section; the dataList argument is never
 * stored. The caller chooses the LayoutHelper and the layout params, and every bound view gets a
 * copy of those params. Icons at positions 0 and 1 use a high-priority, full-size request.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v10.rh.tv.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import app.util.ImageLoader;
import live.fragment.LiveChannelFragment;

import java.util.ArrayList;

public class LiveDelegateAdapter extends DelegateAdapter.Adapter<ItemHolder> {
    public Context mContext;
    public LayoutHelper layoutHelper;
    public VirtualLayoutManager.LayoutParams layoutParams;
    /**
     * Fixed when the adapter is built; it must stay within the size of liveList, or get throws
     * while binding.
     */
    public int mCount = 0;

    /**
     * itemHeight is passed as the height argument of the MATCH_PARENT layout params.
     */
    public LiveDelegateAdapter(Context context, LayoutHelper layoutHelper, ArrayList<HomeDataBean.ListBean> dataList, int count, int itemHeight) {
        this(context, layoutHelper, dataList, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                itemHeight));

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        return mCount;
    }

    public LiveDelegateAdapter(Context context, LayoutHelper layoutHelper, ArrayList<HomeDataBean.ListBean> dataList, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.mCount = count;
        this.layoutParams = layoutParams;
        // Loading and failed icons show the same placeholder. Only source data is cached on disk,
        // and corners are rounded with a 15-pixel radius.
        RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.pic_loading)
                        .error(R.drawable.pic_loading)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)

                ;

        imageOptions = options.transform(new RoundedCorners(15));

        // override(Integer.MIN_VALUE) is Glide's SIZE_ORIGINAL, so these icons keep their full
        // size. Priority.HIGH lets them load before the normal requests.
        RequestOptions priorityOptions = new RequestOptions()
                        .placeholder(R.drawable.pic_loading)
                        .error(R.drawable.pic_loading)
                        .dontAnimate()
                        .priority(Priority.HIGH)
                        .diskCacheStrategy(DiskCacheStrategy.DATA)
                        .override(Integer.MIN_VALUE)
                ;

        highPriorityOptions = priorityOptions.transform(new RoundedCorners(15));

    }

    public RequestOptions imageOptions;
    public RequestOptions highPriorityOptions;

    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {

        // A fresh copy per view keeps the shared layoutParams object from being attached to, and
        // changed through, any single view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.item_live_vlayout, parent, false);
        return new ItemHolder(view);
    }

    @Override
    public void onBindViewHolderWithOffset(ItemHolder holder, int position, int offsetTotal) {
        ImageView ivCover = holder.itemView.findViewById(R.id.iv_big_img);
        TextView tvTitle = holder.itemView.findViewById(R.id.tv_mv_title);
        // Indexed by the local position, so liveList must line up with this section alone.
        HomeDataBean.ListBean channel = LiveChannelFragment.liveList.get(position);
        // For a section of six tiles, positions 0 and 1 load with high priority and positions 2 to
        // 5 with the normal options.
        if (position <= 1){
            ImageLoader
                            .load(mContext, channel.getIcon(), ivCover, highPriorityOptions);
        }else {
            ImageLoader
                            .load(mContext, channel.getIcon(), ivCover, imageOptions);
        }
        tvTitle.setText(channel.getDname());

    }

    @Override
    public int getItemViewType(int position) {
        // A single view type for every position lets any holder from this adapter be rebound to
        // any tile.
        return 1;
    }

}
