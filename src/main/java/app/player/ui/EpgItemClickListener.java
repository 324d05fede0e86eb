/*
 * Clicking a guide entry stores its index as the current EPG position; if the playing channel has
 * timeshift equal to 1, it also closes the channel panel, sets the global time-shift flag and
 * shows the time-shift icon and control bar.
 */
package app.player.ui;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.live.palyer.MyPlayerActivity;

public class EpgItemClickListener implements AdapterView.OnItemClickListener {
    public final MyPlayerActivity activity;

    public EpgItemClickListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        MyPlayerActivity.setCurrentEpgPos(activity, position);
        if (MyPlayerActivity.getCurrentProgram(activity) != null && MyPlayerActivity.getCurrentProgram(activity).getTimeshift() == 1) {
            MyPlayerActivity.callShowChannelPanel(activity, false);
            MyApplication.isTimeShift = true;
            activity.iv_timeshift.setVisibility(View.VISIBLE);
            activity.setControlBarVisible(true);
        }
    }
}
