/*
 * Shows a list of category names, one TextView per row, and marks the row at selectedPosition with
 * larger text and a brief scale-up animation. getView inflates a row only when no recycled view is
 * offered, keeps its TextView in a CategoryViewHolder stored as the view's tag, and then bindItem
 * fills the row from items.
 */
package app.adapter;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvemex.android.model.Second_list_Model;
import com.yby.v10.rh.tv.R;

import java.util.List;

public class CategoryAdapter extends GenericListAdapter<Second_list_Model> {
    /**
     * Row index drawn as selected; -1 matches no row because positions start at 0. Changing this
     * public field affects rows only when the list next redraws them.
     */
    public int selectedPosition = -1;

    /**
     * Holds the row's TextView so recycled rows skip findViewById; the other category adapters in
     * this package reuse it with the same text view id.
     */
    static class CategoryViewHolder {
        public TextView categoryText;
    }

    public CategoryAdapter(Context context, List<Second_list_Model> list) {
        super(context, list);
    }

    @SuppressLint("NewApi")
    public final void bindItem(CategoryViewHolder viewHolder, int position) {
        final Second_list_Model category = items.get(position);
        viewHolder.categoryText.setText(category.getName());
        if (selectedPosition == position) {
            // Sizes are in sp: 25 for the selected row, 22 for every other row.
            viewHolder.categoryText.setTextSize(25);
            ObjectAnimator scaleX = ObjectAnimator.ofFloat(viewHolder.categoryText, "scaleX", 1f, 1.01f);
            ObjectAnimator scaleY = ObjectAnimator.ofFloat(viewHolder.categoryText, "scaleY", 1f, 1.01f);
            AnimatorSet animatorSet = new AnimatorSet();
            animatorSet.playTogether(scaleX, scaleY);
            animatorSet.start();
        } else {
            viewHolder.categoryText.setTextSize(22);

        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CategoryViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new CategoryViewHolder();
            convertView = mInflater.inflate(R.layout.search_leftmenu_catgory_item, null);
            initViews(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CategoryViewHolder) convertView.getTag();
        }
        bindItem(viewHolder, position);
        return convertView;
    }

    public final void initViews(CategoryViewHolder viewHolder, View convertView) {
        viewHolder.categoryText = convertView.findViewById(R.id.search_catgory_item_text);
    }
}
