/*
 * Category list adapter whose rows show a name on a configurable background colour, with the
 * selected row's text colour depending on whether the list has focus. setSelectedPosition and
 * setFocused store their value and call notifyDataSetChanged, so every visible row is rebound
 * through getView and bindItem. setBackgroundColorValue and setData only store their value and
 * take effect at the next redraw.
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

public class CategoryColorAdapter extends GenericListAdapter<Second_list_Model> {
    public int selectedPosition = -1;
    /**
     * Colour string passed to Color.parseColor on every bind; a string it cannot parse throws
     * IllegalArgumentException from getView.
     */
    public String backgroundColor = "#00000000";
    public  String mTextColor      ="#FFFFFF";
    public  boolean hasFocus = false;


    public CategoryColorAdapter(Context context, List<Second_list_Model> list) {
        super(context, list);
    }
    public void  setFocused(boolean focused) {
        this.hasFocus = focused;
        super.notifyDataSetChanged();
    }

    @SuppressLint("NewApi")
    public final void bindItem(CategoryAdapter.CategoryViewHolder viewHolder, int position, View convertView) {
        final Second_list_Model category = items.get(position);
        viewHolder.categoryText.setText(category.getName());
        convertView.setBackgroundColor(Color.parseColor(backgroundColor));
        // Selected row: 24 sp text, white while hasFocus is true and #F39910 when it is false, so
        // the selection stays marked after focus leaves; other rows get 20 sp in #C8C8C8, which
        // also resets a recycled selected row.
        if (position == selectedPosition) {
            viewHolder.categoryText.setTextSize(24);
            if(hasFocus == true){
                viewHolder.categoryText.setTextColor(Color.parseColor("#FFFFFF"));
            }else{
                viewHolder.categoryText.setTextColor(Color.parseColor("#F39910"));
            }
        } else {
            viewHolder.categoryText.setTextSize(20);
            viewHolder.categoryText.setTextColor(Color.parseColor("#C8C8C8"));
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryAdapter.CategoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CategoryAdapter.CategoryViewHolder();
            // Uses the item3 layout but the same text view id as CategoryAdapter, which lets it
            // share CategoryViewHolder and the same lookup in initViews.
            convertView = mInflater.inflate(R.layout.search_leftmenu_catgory_item3, null);
            initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryAdapter.CategoryViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, position,convertView);
        return convertView;
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        super.notifyDataSetChanged();
    }

    public void setBackgroundColorValue(String backgroundColor){
        this.backgroundColor = backgroundColor;
    }

    public void setData(List<Second_list_Model> reslist){
        this.items=reslist;
    }

    public final void initViews( CategoryAdapter.CategoryViewHolder viewHolder, View convertView) {
        viewHolder.categoryText = convertView.findViewById(R.id.search_catgory_item_text);
    }
}
