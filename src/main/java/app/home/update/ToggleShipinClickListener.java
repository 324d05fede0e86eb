/*
 * Shows or hides the decode options on ShipinsetActivity without changing the mode. It inverts the
 * stored visibility, then redraws from the current mode and that new visibility, so two clicks
 * return to the starting state.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

// 切换解码选项的显示状态
public class ToggleShipinClickListener implements View.OnClickListener {
    public final ShipinsetActivity activity;

    public ToggleShipinClickListener(ShipinsetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShipinsetActivity.setOptionsVisible(activity, !ShipinsetActivity.isOptionsVisible(activity));
        ShipinsetActivity.refreshOptionsOf(
                activity,
                ShipinsetActivity.getDecodeMode(activity),
                ShipinsetActivity.isOptionsVisible(activity)
        );
    }
}
