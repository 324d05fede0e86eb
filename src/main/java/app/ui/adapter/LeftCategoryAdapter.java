/*
 * Draws a column of category names and marks one row, selectedIndex, with its own color state
 * list. The inflater, list and context come from GenericListAdapter. Rows reuse a
 * CategoryViewHolder kept in the view tag.
 */
package app.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.android.newhome.model.ItemLeftDataBean;
import com.yby.v10.rh.tv.R;

import app.adapter.GenericListAdapter;

import java.util.List;

public class LeftCategoryAdapter extends GenericListAdapter<ItemLeftDataBean> {


    /**
     * -1 matches no position, so no row is highlighted until setSelectedIndex is called.
     */
    public int selectedIndex = -1;

    public int selectedColorRes;

    public int normalColorRes;

    public LeftCategoryAdapter(Context context, List<ItemLeftDataBean> items) {

        super(context, items);
        // Only the selected color depends on the package name; the normal color is the same in
        // both branches.
        if (context.getPackageName().equals("com.yby.v10.rh.tv")){
            selectedColorRes = R.drawable.left_color_click_selector;
            normalColorRes = R.drawable.vod_left_color_selector;
        }else {
            selectedColorRes = R.drawable.left_color_click_selector_shark;
            normalColorRes = R.drawable.vod_left_color_selector;
        }


    }

    class CategoryViewHolder {

        public TextView categoryText;

    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder holder = null;
        View view;
        if (convertView == null) {
            holder = new CategoryViewHolder();
            view = mInflater.inflate(R.layout.left_item, null);
            holder.categoryText = view.findViewById(R.id.catgory_item_text);
            view.setTag(holder);
        } else {
            holder = (CategoryViewHolder) convertView.getTag();
            view = convertView;
        }

        ItemLeftDataBean category = items.get(position);
        holder.categoryText.setText(category.getName());
        // Both branches set the color, so a recycled row that was highlighted loses the highlight
        // when rebound at another position.
        if (selectedIndex == position) {
            holder.categoryText.setTextColor(mContext.getResources().getColorStateList(selectedColorRes));
        } else {
            holder.categoryText.setTextColor(mContext.getResources().getColorStateList(normalColorRes));
        }
        return view;
    }

    /**
     * Redraws every row, so the previously highlighted row goes back to the normal color.
     */
    public void setSelectedIndex(int index) {
        selectedIndex = index;
        notifyDataSetChanged();
    }
}
