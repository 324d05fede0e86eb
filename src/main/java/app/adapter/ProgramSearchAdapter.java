/*
 * Fills adapter rows for search result programs: each row shows a poster loaded through Glide, the
 * display name, an optional score and a quality badge. getView inflates or recycles a row, caches
 * its views in a ProgramViewHolder, calls bindProgram for the data, then styles the row by whether
 * it is the selected one. setSelectedPosition redraws all visible rows through
 * notifyDataSetChanged, while setData only swaps the list. Image URLs may be pointed at
 * AppConfig.imageHost before loading.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.calvemex.android.model.SearchResModel_Speech;
import com.yby.v10.rh.tv.R;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import app.util.StrUtils;
import app.remote.AppConfig;

import java.util.List;

public class ProgramSearchAdapter extends GenericListAdapter<SearchResModel_Speech.ResProgram> {
    public RequestOptions imageOptions;
    public int selectedPosition;
    /**
     * Drawable placed behind the selected row; boader_white unless a caller changes this public
     * field.
     */
    public int selectedBackgroundRes;

    /**
     * One per inflated row, kept as the row's tag so rebinding a recycled view needs no
     * findViewById.
     */
    static class ProgramViewHolder {
        public ImageView image;
        public TextView name;
        public LinearLayout scoreLayout;
        public TextView scoreText;
        public TextView qualityText;
    }

    public ProgramSearchAdapter(Context context, List<SearchResModel_Speech.ResProgram> list) {
        super(context, list);
        // 在构造函数中配置图片加载选项
        RequestOptions defaultOptions = new RequestOptions()
                .placeholder(R.drawable.no_pic)
                .error(R.drawable.no_pic)
                .dontAnimate()
                .priority(Priority.HIGH)
                .diskCacheStrategy(DiskCacheStrategy.DATA)
                .override(Integer.MIN_VALUE);
        // Placeholder and error image are both no_pic; Integer.MIN_VALUE in override is Glide's
        // Target.SIZE_ORIGINAL, so posters decode at full source size, and DiskCacheStrategy.DATA
        // caches the downloaded data rather than resized results. RoundedCorners(15) then rounds
        // each image with a 15 pixel radius.
        imageOptions = defaultOptions.transform(new RoundedCorners(15));
        selectedPosition = -1;
        selectedBackgroundRes = R.drawable.boader_white;
    }

    @SuppressLint("NewApi")
    public final void bindProgram(ProgramViewHolder viewHolder, View convertView, int position) {
        final SearchResModel_Speech.ResProgram program = items.get(position);
        viewHolder.name.setText(program.getDisplayName());
        try {
            // The score block appears only when getG is non-empty and is hidden otherwise, so a
            // recycled row does not keep an earlier program's score.
            if(!StrUtils.isEmpty(program.getG())){
                viewHolder.scoreText.setText(program.getG());
                viewHolder.scoreLayout.setVisibility(View.VISIBLE);
            } else {
                viewHolder.scoreLayout.setVisibility(View.GONE);
            }
            // getQ picks the badge: "0" SD, "1" HD, "2" Blu-ray, "3" 4K with black text instead of
            // white; any other value hides the badge.
            switch (program.getQ()) {
                case "0":
                    viewHolder.qualityText.setBackground(mContext.getResources().getDrawable(R.drawable.quality_sd2));
                    viewHolder.qualityText.setText("SD");
                    viewHolder.qualityText.setTextSize(14);
                    viewHolder.qualityText.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.qualityText.setVisibility(View.VISIBLE);
                    break;
                case "1":
                    viewHolder.qualityText.setBackground(mContext.getResources().getDrawable(R.drawable.quality_hd2));
                    viewHolder.qualityText.setText("HD");
                    viewHolder.qualityText.setTextSize(14);
                    viewHolder.qualityText.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.qualityText.setVisibility(View.VISIBLE);
                    break;
                case "2":
                    viewHolder.qualityText.setBackground(mContext.getResources().getDrawable(R.drawable.quality_bluray2));
                    viewHolder.qualityText.setText("Blu-ray");
                    viewHolder.qualityText.setTextSize(14);
                    viewHolder.qualityText.setTextColor(mContext.getResources().getColor(R.color.white));
                    viewHolder.qualityText.setVisibility(View.VISIBLE);
                    break;
                case "3":
                    viewHolder.qualityText.setBackground(mContext.getResources().getDrawable(R.drawable.quality_4k2));
                    viewHolder.qualityText.setText("4K");
                    viewHolder.qualityText.setTextSize(14);
                    viewHolder.qualityText.setTextColor(mContext.getResources().getColor(R.color.black));
                    viewHolder.qualityText.setVisibility(View.VISIBLE);
                    break;
                default:
                    viewHolder.qualityText.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            // Catching here keeps a bad score or quality value, for example a null getQ that makes
            // the switch throw NullPointerException, from stopping the poster load below; the
            // badge then keeps the state the recycled row had.
            e.getMessage();
        }
        String thumbnailUrl = program.getL();
        // When an image host is configured, the host of a URL that has one is swapped for it.
        // String.replace changes every occurrence of the host text, not only the host part of the
        // URL.
        if (!TextUtils.isEmpty(AppConfig.imageHost) && thumbnailUrl != null && Uri.parse(thumbnailUrl).getHost() != null) {
            String host = Uri.parse(thumbnailUrl).getHost();
            thumbnailUrl = thumbnailUrl.replace(host, AppConfig.imageHost);
        }
        // Logs the final URL, after any host swap.
        AppConfig.log("IMAGE:ProgramSearch3" + thumbnailUrl);
        // Glide loads asynchronously and shows no_pic until done; into clears any earlier request
        // made into the same ImageView, so a stale poster does not land on the recycled row's new
        // program.
        Glide.with(mContext)
                .load(thumbnailUrl)
                .apply(imageOptions)
                .into(viewHolder.image);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ProgramViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ProgramViewHolder();
            // Inflated with a null parent, so the layout root's layout_ attributes are not
            // applied.
            convertView = mInflater.inflate(R.layout.program_search_item2, null);
            initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProgramViewHolder) convertView.getTag();
        }
        bindProgram(viewHolder, convertView, position);
        // 设置背景颜色
        if (position == selectedPosition) {
            // Selected row: selectedBackgroundRes behind it, a scale from 1 to 1.1 restarted on
            // each bind, and black name text.
            convertView.setBackgroundResource(selectedBackgroundRes);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(convertView, "scaleX", 1f, 1.1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(convertView, "scaleY", 1f, 1.1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            viewHolder.name.setTextColor(Color.parseColor("#000000"));
        } else {
            // Other rows get boader_no2 and white text; the 1 to 1 animator sets the scale back to
            // 1, undoing the 1.1 enlargement a recycled selected row would carry.
            convertView.setBackgroundResource(R.drawable.boader_no2);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(convertView, "scaleX", 1f, 1f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(convertView, "scaleY", 1f, 1f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
            viewHolder.name.setTextColor(Color.parseColor("#ffffff"));
        }
        return convertView;
    }

    /**
     * Storing the index and notifying rebinds both the old and the new selected rows, so each is
     * restyled.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        super.notifyDataSetChanged();
    }

    /**
     * Replaces the list without notifying; rows show the new data only after a refresh, for
     * example through setSelectedPosition.
     */
    public void setData(List<SearchResModel_Speech.ResProgram> reslist){
        this.items=reslist;
    }

    public final void initViews(ProgramViewHolder viewHolder, View convertView) {
        viewHolder.image = convertView.findViewById(R.id.program_search_item_image2);
        viewHolder.name = convertView.findViewById(R.id.program_search_item_name2);
        viewHolder.scoreLayout = convertView.findViewById(R.id.program_score_layout);
        viewHolder.scoreText = convertView.findViewById(R.id.program_score_txt);
        viewHolder.qualityText = convertView.findViewById(R.id.program_quality_view);
    }
}
