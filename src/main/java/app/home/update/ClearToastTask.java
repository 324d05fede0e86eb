/*
 * Runnable posted by ClearCacheClickListener 1.5 s after a clear. It shows the str_clear string as
 * a toast, reaching the SettingActivity context through the listener's activity field.
 */
package app.home.update;

import com.calvemex.android.activity.SettingActivity;
import com.yby.v10.rh.tv.R;

import app.util.ToastUtil;

// 显示"清除完成"提示
public class ClearToastTask implements Runnable {
    public final ClearCacheClickListener clearCacheClickListener;

    public ClearToastTask(ClearCacheClickListener clearCacheClickListener) {
        this.clearCacheClickListener = clearCacheClickListener;
    }

    @Override
    public void run() {
        ToastUtil.show(
                SettingActivity.getContext(clearCacheClickListener.activity),
                clearCacheClickListener.activity.getResources().getString(R.string.str_clear)
        );
    }
}
