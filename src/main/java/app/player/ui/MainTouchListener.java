/*
 * Touching the main view toggles the channel panel: when the finger lifts, an open panel closes;
 * otherwise the info panel is hidden, the menu selection restored and the panel opened.
 */
package app.player.ui;

import android.view.MotionEvent;
import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class MainTouchListener implements View.OnTouchListener {
    public final MyPlayerActivity activity;

    public MainTouchListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP) {
            if (MyPlayerActivity.getChannelListLayout(activity).getVisibility() == View.VISIBLE) {
                MyPlayerActivity.callShowChannelPanel(activity, false);
            } else {
                MyPlayerActivity.callSetInfoPanelVisible(activity, false);
                MyPlayerActivity.callRestoreMenuSelection(activity);
                MyPlayerActivity.callShowChannelPanel(activity, true);
            }
        }
        // Returning true consumes every event, including DOWN, which is what keeps the later UP
        // event coming to this listener.
        return true;
    }
}
