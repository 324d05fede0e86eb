/*
 * Runs the category switch for selectedIndex first, then moves the left list's selection to the
 * same row; both steps touch views, so it must run on the UI thread.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewSecondStarActivity;

/**
 * The left list's first focus: selects the initial category row and loads its titles.
 */
public class ListSelectionRunnable implements Runnable {
    public final NewSecondStarActivity activity;

    public ListSelectionRunnable(NewSecondStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.selectCategory(activity.selectedIndex);
        activity.leftListView.setSelection(activity.selectedIndex);
    }
}
