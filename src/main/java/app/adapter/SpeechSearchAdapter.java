/*
 * Displays speech-search results, SearchResModel_Speech.ResProgram items, as rows with a name, an
 * optional score, a quality badge and a poster, and marks one selected row. getView reuses rows
 * through a SpeechViewHolder tag and calls bindProgram for the item's data. It then styles the row
 * by selectedPosition: the selected row gets highlightBackground, a scale-up to 110% and black
 * text, while the others get the default background, scale 1.0 and white text. setSelectedPosition
 * changes the index and refreshes the list, which runs that styling again.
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

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import app.util.StrUtils;
import app.remote.AppConfig;

import java.util.List;

public class SpeechSearchAdapter extends GenericListAdapter<SearchResModel_Speech.ResProgram> {
	public RequestOptions imageOptions;
    public int selectedPosition = -1;
    public int highlightBackground;
    public SpeechSearchAdapter(Context context, List<SearchResModel_Speech.ResProgram> items) {
		super(context, items);
		
		imageOptions = new RequestOptions()
				.placeholder(R.drawable.pic_loading)
				.error(R.drawable.pic_loading)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.DATA);
		// Kept as a drawable resource id and applied with setBackgroundResource to the selected
		// row only.
		highlightBackground = R.drawable.boader_white; // 设置高亮背景

	}

	@SuppressLint("NewApi")
	public final void bindProgram(SpeechViewHolder holder, View convertView, int position) {
		SearchResModel_Speech.ResProgram program = items.get(position);

        holder.name.setText(program.getName());
        // When StrUtils.isEmpty reports the score empty, the score layout is hidden. A null
        // quality makes the string switch below throw NullPointerException, and the catch then
        // leaves the quality badge as the recycled row had it.
        try {
			if(!StrUtils.isEmpty(program.getG())){
				//评分
				holder.scoreText.setText(program.getG());
				holder.scoreLayout.setVisibility(View.VISIBLE);
			}else{
				holder.scoreLayout.setVisibility(View.GONE);
			}

			String quality = program.getQ();
			// The quality codes "0" to "3" each pick one badge drawable, and any other string
			// hides the badge.
			switch (quality) {
				case "3":
					// 4K清晰度
					holder.qualityView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_4k));
					holder.qualityView.setVisibility(View.VISIBLE);
					break;
				case "2":
					// BluRay 清晰度
					holder.qualityView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_bluray));
					holder.qualityView.setVisibility(View.VISIBLE);
					break;
				case "1":
					// HD 清晰度
					holder.qualityView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_hd));
					holder.qualityView.setVisibility(View.VISIBLE);
					break;
				case "0":
					// SD 清晰度
					holder.qualityView.setBackground(mContext.getResources().getDrawable(R.drawable.quality_sd));
					holder.qualityView.setVisibility(View.VISIBLE);
					break;
				default:
					// 默认隐藏清晰度标识
					holder.qualityView.setVisibility(View.GONE);
					break;
			}
		} catch (Exception e) {
			e.getMessage();
		}

        // When imageHost is set, every occurrence of the URL's host text is replaced. A null URL,
        // or one without a host, is loaded as it is.
        String imgurl = program.getL();
        if (!TextUtils.isEmpty(AppConfig.imageHost) && imgurl != null && Uri.parse(imgurl).getHost() != null) {
            imgurl = imgurl.replace(Uri.parse(imgurl).getHost(), AppConfig.imageHost);
        }
        AppConfig.log("IMAGE:ProgramSearch2"+imgurl);
		Glide.with(mContext).load(imgurl).apply(imageOptions).into(holder.image);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SpeechViewHolder holder;
		if (convertView == null) {
			holder = new SpeechViewHolder();
			convertView = mInflater.inflate(R.layout.program_search_item2, null);

			initViews(holder, convertView);
			
			convertView.setTag(holder);
		} else {
			holder = (SpeechViewHolder) convertView.getTag();
		}
		
		bindProgram(holder, convertView, position);

		 // Styling is applied on both branches because rows are recycled. Without the else, a
		 // reused row would keep the highlight, the enlarged scale and the black text.
		 if (position == selectedPosition) {
			 convertView.setBackgroundResource(highlightBackground);

			 // 动画效果
			 ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(convertView, "scaleX", 1.0f, 1.1f);
			 ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(convertView, "scaleY", 1.0f, 1.1f);
			 AnimatorSet animatorSet = new AnimatorSet();
			 animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
			 animatorSet.start();
			 holder.name.setTextColor(Color.parseColor("#000000")); // 黑色
		 } else {
			 convertView.setBackgroundResource(R.drawable.boader_no4); // 恢复默认背景

			 // 修改为默认尺寸
			 ObjectAnimator scaleXAnimator = ObjectAnimator.ofFloat(convertView, "scaleX", 1.0f, 1.0f);
			 ObjectAnimator scaleYAnimator = ObjectAnimator.ofFloat(convertView, "scaleY", 1.0f, 1.0f);
			 AnimatorSet animatorSet = new AnimatorSet();
			 animatorSet.playTogether(scaleXAnimator, scaleYAnimator);
			 animatorSet.start();
			 holder.name.setTextColor(Color.parseColor("#ffffff")); // 默认白色
		 }
		return convertView;
	}

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        // The refresh makes the list call getView again for the visible rows, which moves the
        // highlight, and -1 selects no row.
        super.notifyDataSetChanged();
    }

	
	/**
	 * Replaces the list reference without notifying, so the caller must trigger the refresh.
	 */
	public void setItems(List<SearchResModel_Speech.ResProgram> items){
		this.items = items;
	}
	
	
	public final void initViews(SpeechViewHolder holder, View convertView) {
		holder.image = convertView.findViewById(R.id.program_search_item_image2);
		holder.name = convertView.findViewById(R.id.program_search_item_name2);
		holder.scoreLayout = convertView.findViewById(R.id.program_score_layout);
		holder.scoreText = convertView.findViewById(R.id.program_score_txt);
		holder.qualityView = convertView.findViewById(R.id.program_quality_view);
	}

	static class SpeechViewHolder {
		public ImageView image;
		public TextView name;
        public LinearLayout scoreLayout;
        public TextView scoreText;
        public TextView qualityView;
	}
}
