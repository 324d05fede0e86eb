/*
 * Keeps the activity's current EPG position in step with the guide list's selection, restarting
 * the hide timeout on each move; losing the selection leaves the stored position unchanged.
 */
package app.player.ui;

import android.view.View;
import android.widget.AdapterView;

import com.live.palyer.MyPlayerActivity;

public class EpgSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MyPlayerActivity activity;

    public EpgSelectedListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyPlayerActivity.setCurrentEpgPos(activity, position);
        activity.scheduleTimeout();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
