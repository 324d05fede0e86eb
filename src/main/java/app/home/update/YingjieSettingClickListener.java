/*
 * Chooses the "yingjie" decode mode on ShipinsetActivity. It inverts the options' visibility,
 * records the mode on the activity and in DecoderPrefs, then redraws from the stored mode. Because
 * the inversion happens first, the redraw sees the new visibility, so picking an option from an
 * open list closes it.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.ShipinsetActivity;

import app.core.DecoderPrefs;

// 选择 "yingjie" 解码方式并保存
public class YingjieSettingClickListener implements View.OnClickListener {
    public final ShipinsetActivity activity;

    public YingjieSettingClickListener(ShipinsetActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        ShipinsetActivity.setOptionsVisible(activity, !ShipinsetActivity.isOptionsVisible(activity));
        ShipinsetActivity.setDecodeMode(activity, "yingjie");
        DecoderPrefs.setJiemaMode(ShipinsetActivity.getContext(activity), "yingjie");
        ShipinsetActivity.refreshOptionsOf(
                activity,
                ShipinsetActivity.getDecodeMode(activity),
                ShipinsetActivity.isOptionsVisible(activity)
        );
    }
}
