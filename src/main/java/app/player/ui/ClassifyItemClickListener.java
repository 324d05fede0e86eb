/*
 * A click on a left-list item runs the same selection step as a selection, which refills the
 * channel list, and then moves focus to the first program on the right.
 */
package app.player.ui;

import android.view.View;
import android.widget.AdapterView;

import com.live.palyer.MyPlayerActivity;

public class ClassifyItemClickListener implements AdapterView.OnItemClickListener {
    public final MyPlayerActivity activity;

    public ClassifyItemClickListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reuses the activity's selection listener so that a click and a selection leave the same
        // state.
        activity.classifySelected.onItemSelected(parent, view, position, id);
        // With an empty category, focus stays on the left because there is no row to select.
        if (MyPlayerActivity.getChannelList(activity).size() > 0) {
            MyPlayerActivity.getRightProgramList(activity).requestFocus();
            MyPlayerActivity.getRightProgramList(activity).setSelection(0);
        }
    }
}
