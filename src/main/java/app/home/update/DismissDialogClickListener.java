/*
 * Closes the SettingActivity clear popup only if it exists and is showing. With no popup, or one
 * already dismissed, a click does nothing.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.SettingActivity;

// 关闭清除弹窗
public class DismissDialogClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public DismissDialogClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (SettingActivity.getClearPopup(activity) != null
                && SettingActivity.getClearPopup(activity).isShowing()) {
            SettingActivity.getClearPopup(activity).dismiss();
        }
    }
}
