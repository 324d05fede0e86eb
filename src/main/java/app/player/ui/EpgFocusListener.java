/*
 * When the guide list gains focus, this moves its selection to the current programme and restarts
 * the activity's hide timeout; losing focus does nothing.
 */
package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class EpgFocusListener implements View.OnFocusChangeListener {
    public final MyPlayerActivity activity;

    public EpgFocusListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // A negative position means no entry covers the current time (showEpg stores -1), so
            // the selection is left where it is.
            if (MyPlayerActivity.getCurrentEpgPos(activity) >= 0) {
                MyPlayerActivity.getEpgMenuList(activity).setSelection(MyPlayerActivity.getCurrentEpgPos(activity));
            }
            activity.scheduleTimeout();
        }
    }
}
