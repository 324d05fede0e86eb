/*
 * Supplies a fixed number of category title cells to a vlayout DelegateAdapter, using the
 * LayoutHelper and item size given at construction. The item count comes from the constructor,
 * while the titles are read at bind time from the static LiveChannelFragment.classifyBeans list,
 * so the two can differ. Cells past the end of that list are kept but made invisible.
 * onCreateViewHolder inflates the row, onBindViewHolder sizes it, and onBindViewHolderWithOffset
 * fills or hides it.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.veldavia.http.model.HomeDataBean;
import com.yby.v10.rh.tv.R;

import live.fragment.LiveChannelFragment;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;

import java.util.ArrayList;

/**
 *分类
 */
public class LiveClassAdapter extends DelegateAdapter.Adapter<ItemHolder> {


    public Context mContext;
    public int mCount = 0;
    public LayoutHelper layoutHelper;

    public VirtualLayoutManager.LayoutParams layoutParams;

    public RequestOptions otherOptions;
    public RequestOptions firstOptions;

    /**
     * The cell spans the full width and takes itemHeight in pixels as its height; for example,
     * itemHeight 120 gives MATCH_PARENT by 120.
     */
    public LiveClassAdapter(Context context, LayoutHelper layoutHelper, ArrayList<HomeDataBean> list, int count, int itemHeight) {
        this(context, layoutHelper, list, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT, itemHeight));
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // Returns the count fixed at construction, not the size of classifyBeans, so positions at
        // or beyond that list's size are still bound, as invisible cells.
        return mCount;
    }

    public LiveClassAdapter(Context context, LayoutHelper layoutHelper, ArrayList<HomeDataBean> list, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.mCount = count;
        this.layoutParams = layoutParams;

        RequestOptions other = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.DATA);
        // Both option fields end up as a bitmap transform that rounds corners with a 15-pixel
        // radius.
        otherOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));

        RequestOptions first = new RequestOptions()
                .placeholder(R.drawable.pic_loading)
                .error(R.drawable.pic_loading)
                .dontAnimate()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Integer.MIN_VALUE);
        firstOptions = RequestOptions.bitmapTransform(new RoundedCorners(15));
    }

    /**
     * Gives every bound view a fresh copy of layoutParams, so no two views share one params
     * object.
     */
    @Override
    public void onBindViewHolder(ItemHolder holder, int position) {
        // 如果 createLayoutHelper 使用 dp 单位设置高度或者宽度，请在这里重新设置 layoutParams 的宽高
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View convertView = LayoutInflater.from(mContext).inflate(R.layout.item_live_class_vlayout, parent, false);
        return new ItemHolder(convertView);
    }

    @Override
    public void onBindViewHolderWithOffset(ItemHolder holder, int position, int offsetTotal) {
        ImageView ivBigImg = holder.itemView.findViewById(R.id.iv_big_img);
        TextView tvTitleName = holder.itemView.findViewById(R.id.tv_mv_title);
        LinearLayout ll_live_item = holder.itemView.findViewById(R.id.ll_live_item);

        // Only positions inside classifyBeans get a title. For example, with 4 categories and
        // mCount 6, positions 4 and 5 are INVISIBLE, which keeps their space in the layout instead
        // of collapsing it as GONE would.
        if (position<LiveChannelFragment.classifyBeans.size()){
            // 标题
            String title = LiveChannelFragment.classifyBeans.get(position).getClassify();
            tvTitleName.setText(title);
            ll_live_item.setVisibility(View.VISIBLE);
        }else {
            ll_live_item.setVisibility(View.INVISIBLE);
        }


    }

    @Override
    public int getItemViewType(int position) {
        return 1;//如果不同的item view传入不同值。这里现在只有一个view，所以直接返回1
    }


}
