/*
 * Handles a tap on filter row 1: it flips the tapped item's flag in the adapter's list, keeps slot
 * 0 of filterSelections in step and has the screen load new results.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewSecondStarActivity;
import com.calvemex.android.newhome.model.SecondModelBean;

import app.ui.adapter.FilterSelectListener;

import java.util.List;

/**
 * Filter row 1 is single-select: choosing an item clears the one stored in
 * filterSelections[0] and stores the new id; choosing the selected item again stores 0. Every
 * toggle reloads the filter results from page 1.
 */
public class FirstCategoryClickListener implements FilterSelectListener {
    public final NewSecondStarActivity activity;
    /**
     * Flags are changed on the adapter's items while ids come from this list, so both must list
     * the same entries in the same order.
     */
    public final List<SecondModelBean.DataBean.ListBean> subReclist;

    public FirstCategoryClickListener(NewSecondStarActivity activity, List<SecondModelBean.DataBean.ListBean> subReclist) {
        this.activity = activity;
        this.subReclist = subReclist;
    }

    @Override
    public void onSelect(int position) {
        List<SecondModelBean.DataBean.ListBean> items = activity.filterAdapter1.getItems();
        boolean selected = items.get(position).isSelected();
        items.get(position).setSelected(!selected);
        if (items.get(position).isSelected()) {
            if (activity.filterSelections[0] != 0) {
                for (int i = 0; i < subReclist.size(); i++) {
                    // Example: slot 0 holds 5, found at index 1, and position 3 (id 8) is chosen;
                    // index 1 loses its flag and is redrawn, then slot 0 becomes 8.
                    if (items.get(i).getId() == activity.filterSelections[0]) {
                        items.get(i).setSelected(false);
                        activity.filterAdapter1.notifyItemChanged(i);
                        break;
                    }
                }
            }
            activity.filterSelections[0] = subReclist.get(position).getId();
        } else {
            activity.filterSelections[0] = 0;
        }
        activity.filterAdapter1.notifyItemChanged(position);
        activity.loadFilterFilm(false);
    }
}
