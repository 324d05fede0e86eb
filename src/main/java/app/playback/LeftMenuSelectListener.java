/*
 * Keeps the channel count text in step with focus movement, without loading anything.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * Moving over the channels shows the position in the count text; a click loads the channel.
 */
public class LeftMenuSelectListener implements AdapterView.OnItemSelectedListener {

    public final PlayBackActivity activity;

    public LeftMenuSelectListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // position is 0-based, so the third of 12 channels shows 3 and 12; onNothingSelected
        // leaves the last text in place.
        activity.updateChannelCountText(position + 1, parent.getCount());
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
