/*
 * On a channel click, updates the 1-based count text, loads the channel and moves focus to the
 * programme list.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

public class LeftMenuClickListener implements AdapterView.OnItemClickListener {

    public final PlayBackActivity activity;

    public LeftMenuClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Example: the first row of 20 shows 1 and 20.
        activity.updateChannelCountText(position + 1, parent.getCount());
        activity.selectChannel(position);
        activity.contentList.requestFocus();
    }
}
