/*
 * Handles keys on the upgrade dialog. A back press within 2000 ms of the previous one closes the
 * SettingActivity; any other back press shows an exit hint 500 ms later. The press count
 * (defaultIndex) and the last press time are kept on the activity, not in this listener.
 */
package app.home.update;

import android.os.Handler;
import android.view.KeyEvent;

import com.calvemex.android.activity.SettingActivity;

import app.home.dialog.BaseDialog;

// 升级对话框的返回键处理：计数到 2 时关闭页面，否则提示"再按一次退出"
public class BackKeyListener implements BaseDialog.OnKeyListener {
    public final UpgradeCallback upgradeCallback;

    public BackKeyListener(UpgradeCallback upgradeCallback) {
        this.upgradeCallback = upgradeCallback;
    }

    @Override
    public boolean onKey(BaseDialog baseDialog, KeyEvent keyEvent) {
        // Only the first down event of a back press counts, so key repeats and ACTION_UP never add
        // a second count for one press.
        if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK
                && keyEvent.getRepeatCount() == 0
                && keyEvent.getAction() != KeyEvent.ACTION_UP) {

            // Example: a press more than 2000 ms after the stored time sets defaultIndex to 1. A
            // second press 1500 ms later raises it to 2 and finishes the page; if that press came
            // at 2500 ms it would reset to 1 instead.
            if (System.currentTimeMillis() - SettingActivity.getStartTime(upgradeCallback.activity) < 2000) {
                upgradeCallback.activity.defaultIndex++;
            } else {
                upgradeCallback.activity.defaultIndex = 1;
            }
            // The stored time is renewed on every back press, so the 2000 ms window is always
            // measured from the latest press.
            SettingActivity.setStartTime(upgradeCallback.activity, System.currentTimeMillis());

            if (upgradeCallback.activity.defaultIndex == 2) {
                upgradeCallback.activity.finish();
            } else {
                new Handler(
                        SettingActivity.getContext(upgradeCallback.activity).getMainLooper()
                ).postDelayed(new ExitHintTask(this), 500L);
            }
        }
        return false;
    }
}
