/*
 * Runnable posted by UpgradeCallback 500 ms after a response with no update. It shows the
 * yingjingzuixin string as a toast in the SettingActivity's context.
 */
package app.home.update;

import com.calvemex.android.activity.SettingActivity;
import com.yby.v10.rh.tv.R;

import app.util.ToastUtil;

// 没有可用更新时显示"已是最新版本"提示
public class LatestHintTask implements Runnable {
    public final UpgradeCallback upgradeCallback;

    public LatestHintTask(UpgradeCallback upgradeCallback) {
        this.upgradeCallback = upgradeCallback;
    }

    @Override
    public void run() {
        ToastUtil.show(
                SettingActivity.getContext(upgradeCallback.activity),
                upgradeCallback.activity.getResources().getString(R.string.yingjingzuixin)
        );
    }
}
