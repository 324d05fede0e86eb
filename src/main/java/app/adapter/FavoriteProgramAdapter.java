/*
 * Displays a list of favorite VodProgram entries, one inflated row per program, using the context,
 * inflater and list held by GenericListAdapter. getView inflates a row only when no recycled view
 * is passed in. It then finds the child views once through initViews, keeps them in a
 * FavoriteViewHolder stored as the row's tag, and calls bindProgram for every position. Because
 * rows are reused, bindProgram resets the status badge and the language/type label on each call
 * rather than relying on what the previous program left behind. The image request options are
 * built once in the constructor and shared by every row.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ev.player.model.VodProgram;
import com.yby.v10.rh.tv.R;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import app.util.ImageLoader;

import java.util.List;

public class FavoriteProgramAdapter extends GenericListAdapter<VodProgram> {
	public RequestOptions options;

	public FavoriteProgramAdapter(Context context, List<VodProgram> items) {
		super(context, items);
		initOptions();
	}

	/**
	 * Built once so each row's ImageLoader call reuses the same options: the loading drawable
	 * serves as both placeholder and error image, no transition is played, and
	 * DiskCacheStrategy.DATA keeps the fetched source data in the disk cache.
	 */
	public final void initOptions() {
		options = new RequestOptions()
				.placeholder(R.drawable.pic_loading)
				.error(R.drawable.pic_loading)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.DATA);
	}

	@SuppressLint("NewApi")
	public final void bindProgram(FavoriteViewHolder holder, View convertView, int position) {
		VodProgram program = items.get(position);
		holder.name.setText(program.getName());
		// Hidden first so a recycled row never keeps the badge of the program it showed before.
		holder.status.setVisibility(View.GONE);
		// A null status throws here and is caught, so the badge stays hidden and binding continues.
		try {
			// "0" hides the badge, and "1" to "3" each pick a drawable. Any other value leaves it
			// hidden.
			if (program.getStatus().equals("0")) {
				holder.status.setVisibility(View.GONE);
			}
			if (program.getStatus().equals("1")) {
				holder.status.setBackground(mContext.getResources()
						.getDrawable(R.drawable.video_new));
				holder.status.setVisibility(View.VISIBLE);
			}

			if (program.getStatus().equals("2")) {
				holder.status.setBackground(mContext.getResources()
						.getDrawable(R.drawable.video_ing));
				holder.status.setVisibility(View.VISIBLE);
			}

			if (program.getStatus().equals("3")) {
				holder.status.setBackground(mContext.getResources()
						.getDrawable(R.drawable.video_end));
				holder.status.setVisibility(View.VISIBLE);
			}

		} catch (Exception e) {
			e.getMessage();
		}


		ImageLoader.load(mContext, program.getLogo(), holder.image, options);
		// The label and its background show only when both fields are non-null.
		if (program.getLanguagenew() != null && program.getTitletype() != null) {
			holder.program_langandtitle.setText(program.getLanguagenew()
					+ "/" + program.getTitletype());
			holder.bgLayout.setBackground(mContext.getResources().getDrawable(
					R.drawable.program_bg));
			holder.program_langandtitle.setVisibility(View.VISIBLE);
		} else {
			holder.bgLayout.setBackground(null);
			holder.program_langandtitle.setVisibility(View.GONE);
		}
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FavoriteViewHolder holder;
		if (convertView == null) {
			holder = new FavoriteViewHolder();
			// Inflated with a null parent, so the root layout params from the XML are not applied
			// to the row.
			convertView = mInflater.inflate(R.layout.program_favo_item, null);

			initViews(holder, convertView);
			
			// The holder rides on the view's tag so the else branch can recover the child views
			// without repeating findViewById.
			convertView.setTag(holder);
		} else {
			holder = (FavoriteViewHolder) convertView.getTag();
		}
		
		bindProgram(holder, convertView, position);

		return convertView;
	}
	
	public final void initViews(FavoriteViewHolder holder, View convertView) {
		holder.image = convertView.findViewById(R.id.program_favo_item_image);
		holder.name = convertView.findViewById(R.id.program_favo_item_name);
		holder.status = convertView.findViewById(R.id.program_favo_img_status);
		holder.program_langandtitle = convertView.findViewById(R.id.program_favo_langandtitle);
		holder.bgLayout = convertView.findViewById(R.id.layout_favo_bg);
	}

	static class FavoriteViewHolder {
		public ImageView image;
		public TextView name;
		public ImageView status;
		public TextView program_langandtitle;
		public LinearLayout bgLayout;
	}
}
