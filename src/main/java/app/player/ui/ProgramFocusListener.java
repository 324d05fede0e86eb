/*
 * Restarts the activity's hide timeout whenever the program list gains focus; losing focus does
 * nothing.
 */
package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class ProgramFocusListener implements View.OnFocusChangeListener {
    public final MyPlayerActivity activity;

    public ProgramFocusListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.scheduleTimeout();
        }
    }
}
