/*
 * Listens to selection changes in the home tab row, shows the tip view at the selected index and
 * hides every other tip.
 */
package app.newhome.handlers;

import android.view.View;

import androidx.leanback.widget.OnChildViewHolderSelectedListener;
import androidx.recyclerview.widget.RecyclerView;

import com.calvemex.android.newhome.NewHomeStarActivity;

/**
 * Shows the hint under the selected tab and hides the others.
 */
public class TabFocusListener extends OnChildViewHolderSelectedListener {
    public final NewHomeStarActivity activity;

    public TabFocusListener(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildViewHolderSelected(RecyclerView parent, RecyclerView.ViewHolder child, int position, int subposition) {
        super.onChildViewHolderSelected(parent, child, position, subposition);
        // A position beyond tipViews leaves all tips hidden; INVISIBLE rather than GONE keeps each
        // tip's space, so the row does not shift.
        for (int i = 0; i < activity.tipViews.length; i++) {
            activity.tipViews[i].setVisibility(i == position ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
