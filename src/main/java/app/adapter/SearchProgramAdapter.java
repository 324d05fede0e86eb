/*
 * Displays search results as VodProgram rows on top of GenericListAdapter. getView inflates
 * program_search_item only when no recycled view is passed in, resolves the child views once via
 * initViews into a SearchViewHolder stored as the tag, and then calls bindProgram. bindProgram
 * fills in the name, status badge, fast-type marker, logo and language/type label. setItems swaps
 * the backing list reference, and the rows change only once notifyDataSetChanged runs.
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

import java.util.List;

public class SearchProgramAdapter extends GenericListAdapter<VodProgram> {
	public RequestOptions imageOptions;
	public SearchProgramAdapter(Context context, List<VodProgram> items) {
		super(context, items);
		
		// Shared by every logo load: the loading drawable is both placeholder and error image, no
		// transition animation is played, and the disk cache keeps the fetched source data.
		imageOptions = new RequestOptions()
				.placeholder(R.drawable.pic_loading)
				.error(R.drawable.pic_loading)
				.dontAnimate()
				.diskCacheStrategy(DiskCacheStrategy.DATA);

	}

	@SuppressLint("NewApi")
	public final void bindProgram(SearchViewHolder holder, View convertView, int position) {
		VodProgram program = items.get(position);
		holder.name.setText(program.getName());
		// Reset before the checks so a reused row cannot keep the previous program's badge.
		holder.status.setVisibility(View.GONE);
		// A null status is caught here, and the badge stays hidden.
		try {
			// "0" hides the badge, "1" to "3" choose a drawable, and other values leave it hidden.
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
		
		// Only a fasttype of exactly 1 shows the marker. Any other value hides it, which also
		// clears it on recycled rows.
		if(program.getFasttype()==1){
			holder.iv_search_js.setVisibility(View.VISIBLE);
		}else{
			holder.iv_search_js.setVisibility(View.GONE);
		}

		// Glide loads the logo straight into the row's image with the shared options, and
		// Glide.with(mContext) ties the request to that context.
		Glide.with(mContext).load(program.getLogo()).apply(imageOptions).into(holder.image);
		// Both fields must be non-null. Otherwise the label and its background are hidden.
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
		SearchViewHolder holder;
		if (convertView == null) {
			holder = new SearchViewHolder();
			convertView = mInflater.inflate(R.layout.program_search_item, null);

			initViews(holder, convertView);
			
			convertView.setTag(holder);
		} else {
			holder = (SearchViewHolder) convertView.getTag();
		}
		
		bindProgram(holder, convertView, position);

		return convertView;
	}
	
	/**
	 * The new list is used as is, not copied, so later changes the caller makes to it show up in
	 * the adapter.
	 */
	public void setItems(List<VodProgram> items){
		this.items = items;
	}
	
	
	public final void initViews(SearchViewHolder holder, View convertView) {
		holder.image = convertView.findViewById(R.id.program_search_item_image);
		holder.name = convertView.findViewById(R.id.program_search_item_name);
		holder.status = convertView.findViewById(R.id.program_search_img_status);
		holder.program_langandtitle = convertView.findViewById(R.id.program_search_langandtitle);
		holder.bgLayout = convertView.findViewById(R.id.layout_search_bg);
		holder.iv_search_js = convertView.findViewById(R.id.iv_search_js);
	}

	static class SearchViewHolder {
		public ImageView image;
		public TextView name;
		public ImageView status;
        public TextView program_langandtitle;
		public LinearLayout bgLayout;
		public ImageView iv_search_js;
	}
}
