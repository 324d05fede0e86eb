/*
 * Supplies channel cells, each an icon and a name, to a vlayout DelegateAdapter with a
 * LayoutHelper and size fixed at construction. Cell data are read at bind time, by position, from
 * the static LiveChannelFragment.channelBeans list. Images are loaded through ImageLoader with one
 * of two prepared Glide option sets, chosen by position. onCreateViewHolder inflates the cell,
 * onBindViewHolder sizes it, and onBindViewHolderWithOffset fills it.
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

import app.util.ImageLoader;
import live.fragment.LiveChannelFragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

public class LiveItemAdapter extends DelegateAdapter.Adapter<ItemHolder> {


    public Context mContext;
    public int mCount = 0;
    public LayoutHelper layoutHelper;

    public VirtualLayoutManager.LayoutParams layoutParams;

    public RequestOptions otherOptions;
    public RequestOptions firstOptions;

    /**
     * The cell spans the full width and is itemHeight pixels tall.
     */
    public LiveItemAdapter(Context context, LayoutHelper layoutHelper, ArrayList<HomeDataBean.ListBean> list, int count, int itemHeight) {
        this(context, layoutHelper, list, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Fixed at construction, so every position below it must exist in channelBeans.
        return mCount;
    }

    public LiveItemAdapter(Context context, LayoutHelper layoutHelper, ArrayList<HomeDataBean.ListBean> list, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.mCount = count;
        this.layoutParams = layoutParams;

        // Both option sets show pic_loading while loading and on error, skip Glide's animation,
        // cache the fetched source data on disk, and round corners with a 15-pixel radius.
        RequestOptions other = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        otherOptions = other.transform(new RoundedCorners(15));

        // This set also asks for HIGH priority and an override of Integer.MIN_VALUE, which is
        // Glide's value for loading the image at its original size.
        RequestOptions first = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .dontAnimate()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Integer.MIN_VALUE);
        firstOptions = first.transform(new RoundedCorners(15));
    }

    /**
     * Gives every bound view a fresh copy of layoutParams rather than sharing one params object.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // 如果 createLayoutHelper 使用 dp 单位设置高度或者宽度，请在这里重新设置 layoutParams 的宽高
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_vlayout, parent, false);
        return new ItemHolder(convertView);
    }

    @Override
    public void onBindViewHolderWithOffset(ItemHolder holder, int position, int offsetTotal) {
        ImageView ivBigImg = holder.itemView.findViewById(R.id.iv_big_img);
        TextView tvTitleName = holder.itemView.findViewById(R.id.tv_mv_title);

        // Reads the shared static list directly with no size check, so it must be filled before
        // binding; an index past its end throws IndexOutOfBoundsException.
        HomeDataBean.ListBean itemModel = LiveChannelFragment.channelBeans.get(position);

        // 前两项使用 firstOptions
        if (position<=1){
            ImageLoader.load(mContext, itemModel.getIcon(), ivBigImg,firstOptions);
        }else {
            ImageLoader.load(mContext, itemModel.getIcon(), ivBigImg,otherOptions);
        }

        // 标题
        String title = itemModel.getDname();
        tvTitleName.setText(title);
    }

    @Override
    public int getItemViewType(int position) {
        return 1;//如果不同的item view传入不同值。这里现在只有一个view，所以直接返回1
    }


}
