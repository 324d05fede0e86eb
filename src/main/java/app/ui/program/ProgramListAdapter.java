/*
 * Binds live programs to list rows, reusing each row's views through a tag-stored holder. Every
 * bind sets or resets the row's text, colours, favourite mark, icon, badges and highlight
 * background, because recycled rows keep whatever the previous program left. Three pieces of
 * shared state decide the look: the playing order, the selected position and the highlighted
 * position plus category. The setters store one of these and call notifyDataSetChanged so visible
 * rows redraw.
 */
package app.ui.program;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.live.palyer.model.Model_LiveProgram;
import com.yby.v10.rh.tv.R;

import app.adapter.GenericListAdapter;

import java.util.List;

public class ProgramListAdapter extends GenericListAdapter<Model_LiveProgram> {
    /**
     * Compared with each program's order string. The matching row shows no order number, and its
     * name uses the selected colour.
     */
    public String playingOrder;
    /**
     * The row index drawn as selected; -1, the constructor default, selects nothing.
     */
    public int selectedPosition;
    /**
     * Row index of the highlight background. It only counts together with highlightClassifyId, so
     * the same index in another category stays unhighlighted.
     */
    public int highlightPosition;
    public int selectedColorRes;
    public int selectedBgRes;
    public int unselectedColorRes;
    public int highlightClassifyId;
    public Context mContext;
    /**
     * Programs whose ids mark a row as favourite; may be null, which marks none.
     */
    public List<Model_LiveProgram> favorites;

    /**
     * Starts with no selection and no highlight (both -1) and takes colour and background
     * resources from the app's R values.
     */
    public ProgramListAdapter(Context context, List<Model_LiveProgram> programs, String playingOrder, List<Model_LiveProgram> favorites) {
        super(context, programs);
        this.selectedPosition = -1;
        this.highlightPosition = -1;
        this.selectedColorRes = R.color.item_program_name_select;
        this.selectedBgRes = R.drawable.channel_id_sel;
        this.highlightClassifyId = -1;
        this.playingOrder = playingOrder;
        this.mContext = context;
        this.favorites = favorites;
        this.selectedColorRes = R.color.item_program_name_select;
        this.unselectedColorRes = R.color.item_program_name_unselect;
        this.selectedBgRes = R.drawable.channel_id_sel;
    }

    /**
     * Both values must match a row for its back image to show; -1 for either clears it.
     */
    public void setHighlight(int position, int classifyId) {
        this.highlightPosition = position;
        this.highlightClassifyId = classifyId;
        this.notifyDataSetChanged();
    }


    /**
     * Later steps overwrite earlier ones: the playing-order branch runs first, then the selection
     * branch may reset the order text and colours for the same row.
     */
    @SuppressLint("NewApi")
    public final void fillView(ProgramViewHolder holder, int pos) {

        Model_LiveProgram program = this.items.get(pos);

        if (program.getOrder().equals(this.playingOrder)) {
            holder.orderText.setText("");
            holder.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, this.selectedColorRes));
        } else {
            holder.orderText.setText(program.getOrder());
            holder.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, this.unselectedColorRes));
        }


        holder.nameText.setText(program.getDname());

        // Hidden first, then shown if any favourite has the same id, so a recycled row never keeps
        // another program's star.
        holder.favoriteImg.setVisibility(View.GONE);

        if (favorites != null) {
            for (int i = 0; i < favorites.size(); i++) {
                if (program.getId().equals(favorites.get(i).getId())) {
                    holder.favoriteImg.setVisibility(View.VISIBLE);
                }
            }
        }

        try {
            // A missing, empty or non-http icon still goes through the loader with an empty URI
            // rather than being skipped. That resets the recycled ImageView instead of leaving the
            // previous row's picture. Loader errors are only logged.
            if (program.getIcon() == null || program.getIcon().isEmpty()) {
                com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("", holder.icon);
            } else {
                if (program.getIcon().startsWith("http")) {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(program.getIcon(), holder.icon, DisplayOptionsBuilder
                            .create(new DisplayOptionsBuilder(), mContext));
                } else {
                    com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage("", holder.icon);
                }
            }
        } catch (Exception e) {

            Log.e("e", "e" + e.getMessage());

        }


        // The timeshift badge needs both the flag set to 1 and a non-empty timeshift URL; either
        // alone hides it.
        int timeShift = program.getTimeshift();
        String timeShiftUrl = program.getTimeshifturl();
        if (timeShift == 1 && !TextUtils.isEmpty(timeShiftUrl)) {
            holder.timeshift_img.setVisibility(View.VISIBLE);
        } else {
            holder.timeshift_img.setVisibility(View.GONE);
        }

        // Only the value 1 shows the multi-track badge.
        int isMultiTrack = program.getIsmultitrack();
        if (isMultiTrack == 1) {
            holder.track_img.setVisibility(View.VISIBLE);
        } else {
            holder.track_img.setVisibility(View.GONE);
        }


        // A selected row always shows its order number in white, even when it is the playing
        // program, undoing the blank order set above.
        if (selectedPosition == pos) {//选中
            holder.orderText.setText(program.getOrder());
            holder.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, selectedColorRes));
            holder.orderText.setTextColor(Color.parseColor("#ffffff"));

        } else if (!program.getOrder().equals(this.playingOrder)) {//未选中
            holder.orderText.setText(program.getOrder());
            holder.nameText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, unselectedColorRes));
            holder.orderText.setTextColor(androidx.core.content.ContextCompat.getColor(this.mContext, unselectedColorRes));
        }

        // Example: setHighlight(3, 7) shows the back image on row 3 only while row 3's program has
        // classify id 7.
        if (highlightPosition == pos && highlightClassifyId == program.getClassifyId()) {// 设置高亮
            highlightClassifyId = program.getClassifyId();
            holder.backImg.setVisibility(View.VISIBLE);
        } else {//取消高亮
            holder.backImg.setVisibility(View.GONE);
        }
    }

    /**
     * Inflates a row only when no view is offered for reuse, then stores the holder in the tag.
     * Every later bind skips the findViewById lookups and goes straight to fillView.
     */
    @Override
    public View getView(int pos, View convertView, ViewGroup parent) {

        ProgramListAdapter.ProgramViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new ProgramListAdapter.ProgramViewHolder();
            convertView = this.mInflater.inflate(R.layout.catgory_program_item, null);
            this.initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ProgramListAdapter.ProgramViewHolder) convertView.getTag();
        }

        fillView(viewHolder, pos);

        return convertView;
    }

    /**
     * Redraws all visible rows; pass -1 to clear the selection.
     */
    public void setSelectedPosition(int pos) {
        this.selectedPosition = pos;
        this.notifyDataSetChanged();
    }

    public final void initViews(ProgramViewHolder viewHolder, View convertView) {
        viewHolder.icon = convertView.findViewById(R.id.catgory_program_item_ico);
        viewHolder.orderText = convertView.findViewById(R.id.catgory_program_item_order_text);
        viewHolder.nameText = convertView.findViewById(R.id.catgory_program_item_text);
        viewHolder.favoriteImg = convertView.findViewById(R.id.favo_img);
        viewHolder.backImg = convertView.findViewById(R.id.back_img);
        viewHolder.timeshift_img = convertView.findViewById(R.id.timeshift_img);
        viewHolder.track_img = convertView.findViewById(R.id.track_img);
    }

    /**
     * The list argument replaces favorites, not the displayed items. A null list keeps the current
     * favorites while the playing order still updates.
     */
    public void updateData(String playingOrder, List<Model_LiveProgram> programs) {
        this.playingOrder = playingOrder;
        if (programs != null) {
            this.favorites = programs;
        }
        super.notifyDataSetChanged();
    }

    /**
     * Caches one row's child views so fillView can set them without searching the layout again.
     */
    static class ProgramViewHolder {
        public ImageView icon;
        public ImageView favoriteImg;
        public ImageView backImg;
        public TextView orderText;
        public TextView nameText;
        public ImageView timeshift_img;
        public ImageView track_img;

        public ProgramViewHolder() {
        }
    }

    /**
     * Builds Universal Image Loader display options for http icons; each create call builds a
     * fresh options object.
     */
    static class DisplayOptionsBuilder {
        public com.nostra13.universalimageloader.core.DisplayImageOptions options;

        public DisplayOptionsBuilder() {

        }

        /**
         * Shortcut that builds the options straight from a new or given builder instance.
         */
        public static com.nostra13.universalimageloader.core.DisplayImageOptions create(DisplayOptionsBuilder builder, Context context) {
            return builder.init(context);
        }

        public final com.nostra13.universalimageloader.core.DisplayImageOptions init(Context context) {
            com.nostra13.universalimageloader.core.DisplayImageOptions.Builder builder = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder();
            builder.showImageOnLoading(null);
            builder.showImageForEmptyUri(null);
            builder.showImageOnFail(null);
            // Null placeholders mean no image shows while loading, for an empty URI or on failure.
            // Loaded icons are cached in memory and on disk, and EXIF orientation is honoured.
            builder.cacheInMemory(true);
            builder.cacheOnDisk(true);
            builder.considerExifParams(true);
            options = builder.build();
            return options;
        }
    }
}
