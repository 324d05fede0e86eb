/*
 * A click in the popup's date list highlights that row in dateAdapter, then asks the activity to
 * load that date's programmes for the current nowRid.
 */
package app.playback.player;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.player.PBMyPlayerActivity;

public class DateItemClickListener implements AdapterView.OnItemClickListener {

    public final PBMyPlayerActivity activity;

    public DateItemClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.dateAdapter.setSelected(position);
        activity.selectDate(activity.nowRid, position);
    }
}
