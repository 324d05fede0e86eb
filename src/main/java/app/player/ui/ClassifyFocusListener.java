/*
 * On gaining focus, reselects the activity's current menu position in the left menu list and
 * restarts the activity's timeout; losing focus is ignored.
 */
package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class ClassifyFocusListener implements View.OnFocusChangeListener {
    public final MyPlayerActivity activity;

    public ClassifyFocusListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // getCurrentMenuPos is the position that ClassifySelectedListener stores on every
            // selection.
            MyPlayerActivity.getLeftMenuList(activity).setSelection(MyPlayerActivity.getCurrentMenuPos(activity));
            activity.scheduleTimeout();
        }
    }
}
