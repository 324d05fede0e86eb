/*
 * Category menu adapter that, besides text size and colour, widens the selected row: getView binds
 * the text, then sets the row to 250 by 80 pixels if it is selected and 180 by 80 otherwise.
 * Selection and focus live in selectedPosition and hasFocus; their setters call
 * notifyDataSetChanged so every visible row is rebound, while setData swaps the list without a
 * refresh.
 */
package app.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.android.model.Second_list_Model;
import com.yby.v10.rh.tv.R;

import java.util.List;

/**
 * 支持获取焦点的nav菜单
 */
public class CategoryFocusAdapter extends GenericListAdapter<Second_list_Model> {
    public int selectedPosition = -1;
    /**
     * Set by setFocused; while true the selected row's text is white, otherwise #F39910.
     */
    public  boolean hasFocus = false;


    public CategoryFocusAdapter(Context context, List<Second_list_Model> list) {
        super(context, list);
    }
    public void  setFocused(boolean focused) {
        this.hasFocus = focused;
        super.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    public final void bindItem(CategoryAdapter.CategoryViewHolder viewHolder, int position) {
        final Second_list_Model category = items.get(position);
        viewHolder.categoryText.setText(category.getName());
        if (position == selectedPosition) {
            viewHolder.categoryText.setTextSize(24);
            if(hasFocus == true){
                viewHolder.categoryText.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                viewHolder.categoryText.setTextColor(Color.parseColor("#F39910"));
            }
        } else {
            // Unselected rows drop back to 22 sp and #C8C8C8, undoing the 24 sp and colour a
            // recycled selected row would carry.
            viewHolder.categoryText.setTextSize(22);
            viewHolder.categoryText.setTextColor(Color.parseColor("#C8C8C8"));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryAdapter.CategoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CategoryAdapter.CategoryViewHolder();
            convertView = mInflater.inflate(R.layout.search_leftmenu_catgory_item, null);
            initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryAdapter.CategoryViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, position);
        // Layout params are replaced on every bind, not only on inflation, because a recycled row
        // may have been the selected, wider one. Plain ViewGroup.LayoutParams sizes are pixels,
        // not scaled by density.
        if (position == selectedPosition) {
            convertView.setLayoutParams(new ViewGroup.LayoutParams(250, 80));
        } else {
            convertView.setLayoutParams(new ViewGroup.LayoutParams(180, 80));
        }
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        super.notifyDataSetChanged();
    }

    public void setData(List<Second_list_Model> reslist){
        this.items=reslist;
    }

    public final void initViews( CategoryAdapter.CategoryViewHolder viewHolder, View convertView) {
        viewHolder.categoryText = convertView.findViewById(R.id.search_catgory_item_text);
    }
}
