/*
 * Fills a vlayout DelegateAdapter section with video tiles. Each tile shows a rounded poster, an
 * optional title, a quality badge, a score, and voice and subtitle markers. The tile count and
 * layout params are fixed when the adapter is built. Each bind reads its entry from the static
 * RecommendPageFragment.itemList. onBindViewHolder only gives every holder its own copy of the
 * layout params.
 */
package app.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.calvemex.android.newhome.model.ItemEntryBean;
import com.yby.v10.rh.tv.R;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.Priority;
import app.util.ImageLoader;
import live.fragment.RecommendPageFragment;

import java.util.ArrayList;

/**
 * Draws mCount item_vlayout tiles. Data comes from RecommendPageFragment.itemList, not from the
 * dataList argument.
 */
public class VideoDelegateAdapter extends DelegateAdapter.Adapter<ItemHolder> {
    public Context mContext;
    public LayoutHelper layoutHelper;
    /**
     * Used only as a template that each bind copies onto its item view.
     */
    public VirtualLayoutManager.LayoutParams layoutParams;
    public int mCount = 0;

    /**
     * itemHeight is passed as the second argument of the MATCH_PARENT layout params.
     */
    public VideoDelegateAdapter(Context context, LayoutHelper layoutHelper, ArrayList<ItemEntryBean> dataList, int count, int itemHeight) {
        this(context, layoutHelper, dataList, count, new VirtualLayoutManager.LayoutParams(VirtualLayoutManager.LayoutParams.MATCH_PARENT,
                itemHeight));

    }


    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    @Override
    public int getItemCount() {
        // The count fixed at construction, not a list size. It must not exceed
        // RecommendPageFragment.itemList, or binding reads past its end.
        return mCount;
    }

    public VideoDelegateAdapter(Context context, LayoutHelper layoutHelper, ArrayList<ItemEntryBean> dataList, int count, VirtualLayoutManager.LayoutParams layoutParams) {
        this.mContext = context;
        this.layoutHelper = layoutHelper;
        this.mCount = count;
        this.layoutParams = layoutParams;
        // Loading and failed posters both show no_pic. Only source data is cached on disk, and
        // corners get a 15-pixel radius.
        RequestOptions options = new RequestOptions()
                        .placeholder(R.drawable.no_pic)
                        .error(R.drawable.no_pic)
                        .dontAnimate()
                        .diskCacheStrategy(DiskCacheStrategy.DATA)

                ;

        imageOptions = options.transform(new RoundedCorners(15));

        // Integer.MIN_VALUE is Glide's SIZE_ORIGINAL, so these posters load at full size and with
        // HIGH priority, ahead of the normal set.
        RequestOptions priorityOptions = new RequestOptions()
                        .placeholder(R.drawable.no_pic)
                        .error(R.drawable.no_pic)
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

        // Copying keeps the shared template from being attached to, and changed through, one view.
        holder.itemView.setLayoutParams(new VirtualLayoutManager.LayoutParams(layoutParams));
    }

    @Override
    public ItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(mContext);
        final View view = inflater.inflate(R.layout.item_vlayout, parent, false);
        return new ItemHolder(view);
    }

    /**
     * This is where tiles are bound. offsetTotal, not position, indexes RecommendPageFragment.itemList.
     */
    @Override
    public void onBindViewHolderWithOffset(ItemHolder holder, int position, int offsetTotal) {
        ImageView mImgPic = holder.itemView.findViewById(R.id.iv_big_img);
        TextView mTvTitle = holder.itemView.findViewById(R.id.tv_mv_title);
        TextView mIvRightTopIcon = holder.itemView.findViewById(R.id.iv_right_top_icon);
        TextView mTvScore = holder.itemView.findViewById(R.id.tv_left_bottom_score);
        TextView mIvVoice = holder.itemView.findViewById(R.id.iv_right_bottom_voice);
        TextView mIvSubTitle = holder.itemView.findViewById(R.id.iv_right_bottom_subtitle);
        // offsetTotal is the position across the whole DelegateAdapter, so itemList must also hold
        // entries for the sections before this one. A section starting at global position 4 reads
        // index 4 for its first tile.
        ItemEntryBean itemEntryBean = RecommendPageFragment.itemList.get(offsetTotal);
        // Only global positions 0 and 1 get high priority, so if this section starts after
        // position 1, none of its tiles do.
        if (offsetTotal <= 1) {
            ImageLoader
                            .load(mContext, itemEntryBean.getLogo(), mImgPic, highPriorityOptions);
        } else {
            ImageLoader
                            .load(mContext, itemEntryBean.getLogo(), mImgPic, imageOptions);
        }
        // A hidden title is cleared and set to GONE so it takes no space. A shown title is set
        // back to VISIBLE, because a recycled view may have been hidden.
        if (itemEntryBean.isTitleHidden()) {
            mTvTitle.setText("");
            mTvTitle.setVisibility(View.GONE);
        } else {
            mTvTitle.setText(itemEntryBean.getName());
            mTvTitle.setVisibility(View.VISIBLE);
        }
        setQualityBadge(mIvRightTopIcon, itemEntryBean.getQuality());
        // An empty score hides the view.
        if (!TextUtils.isEmpty(itemEntryBean.getScore())) {
            mTvScore.setText(itemEntryBean.getScore());
            mTvScore.setVisibility(View.VISIBLE);
        } else {
            mTvScore.setVisibility(View.GONE);
        }

        // Both markers are set on every bind, so a recycled tile always matches the current
        // entry's flags.
        mIvVoice.setVisibility(itemEntryBean.hasVoice() ? View.VISIBLE : View.GONE);
        mIvSubTitle.setVisibility(itemEntryBean.hasSubtitle() ? View.VISIBLE : View.GONE);

    }

    /**
     * Maps a quality code to a badge: "0" SD, "1" HD, "2" Blu-ray, "3" 4K, each at text size 14
     * and made visible. Any other code hides the badge. A null or empty code returns before
     * touching the view, so the view keeps whatever the layout or the previous bind left.
     */
    public final void setQualityBadge(TextView mTextView, String quality) {
        if (TextUtils.isEmpty(quality)) {
            return;
        }
        // The isEmpty check above also keeps null out of this string switch, which would throw on
        // it.
        switch (quality) {
            case "0":
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_sd2));
                mTextView.setText("SD");
                mTextView.setTextSize(14);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                mTextView.setVisibility(View.VISIBLE);
                break;
            case "1":
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_hd2));
                mTextView.setText("HD");
                mTextView.setTextSize(14);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                mTextView.setVisibility(View.VISIBLE);
                break;
            case "2":
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_bluray2));
                mTextView.setText("Blu-ray");
                mTextView.setTextSize(14);
                mTextView.setTextColor(mContext.getResources().getColor(R.color.white));
                mTextView.setVisibility(View.VISIBLE);
                break;
            case "3":
                mTextView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_4k2));
                mTextView.setText("4K");
                mTextView.setTextSize(14);
                // 4K alone uses black text; the other three badges use white.
                mTextView.setTextColor(mContext.getResources().getColor(R.color.black));
                mTextView.setVisibility(View.VISIBLE);
                break;
            default:
                mTextView.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemViewType(int position) {
        return 1;
    }

}
