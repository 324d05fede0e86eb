/*
 * Runnable that BackKeyListener posts 500 ms after a back press that did not close the page. It
 * shows the press_again_to_exit string as a toast, using the SettingActivity reached through
 * upgradeCallback.
 */
package app.home.update;

import com.calvemex.android.activity.SettingActivity;
import com.yby.v10.rh.tv.R;

import app.util.ToastUtil;

// 按返回键后显示"再按一次退出"提示
public class ExitHintTask implements Runnable {
    public final BackKeyListener backKeyListener;

    public ExitHintTask(BackKeyListener backKeyListener) {
        this.backKeyListener = backKeyListener;
    }

    @Override
    public void run() {
        ToastUtil.show(
                SettingActivity.getContext(backKeyListener.upgradeCallback.activity),
                backKeyListener.upgradeCallback.activity.getResources()
                        .getString(R.string.press_again_to_exit)
        );
    }
}
