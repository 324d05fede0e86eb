/*
 * Wipes stored user data when the clear dialog is confirmed. It clears preferences and the
 * in-memory history list, removes live collection entries, list cache and JSON text through the
 * activity's helpers, then removes VOD favorites and history rows in DatabaseManager. Each removal
 * group has its own try block, so a failure in one does not stop the next. The popup is dismissed
 * at once and ClearToastTask shows the completion toast 1.5 s later.
 */
package app.home.update;

import android.os.Handler;
import android.view.View;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.live.palyer.model.Model_LiveProgram;
import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;

import app.data.local.db.helper.DatabaseManager;
import app.util2.PrefsUtil;

// 确认清除：清理偏好、直播/点播/历史数据与缓存，然后提示并关闭弹窗
public class ClearCacheClickListener implements View.OnClickListener {
    public final SettingActivity activity;

    public ClearCacheClickListener(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PrefsUtil.clearDb(SettingActivity.getContext(activity));
        MyApplication.historyList.clear();

        try {
            // Entries are removed one at a time, and the collection is loaded again for the loop
            // rather than reused from the size check.
            if (SettingActivity.getDbHelper(activity).loadCollection().size() > 0) {
                for (Model_LiveProgram model_LiveProgram : SettingActivity.getDbHelper(activity).loadCollection()) {
                    SettingActivity.getDbHelper(activity).removeFromCollection(model_LiveProgram);
                }
            }
            // The list cache is deleted only when MyApplication.db reports a non-empty cache
            // string.
            if (MyApplication.db.getListCache().length() > 0) {
                SettingActivity.getDbUtil(activity).DelListCache();
            }
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            SettingActivity.getDbUtil(activity).DelJsonTxt();
        } catch (Exception e) {
            e.getMessage();
        }

        try {
            // Favorites are removed by id and history rows by subcatid, so each query result is
            // walked and deleted item by item.
            for (VodProgram vodProgram : DatabaseManager.getInstance(activity.getBaseContext()).queryAll(VodProgram.class)) {
                DatabaseManager.getInstance(activity.getBaseContext()).removeFavorite(vodProgram.getId());
            }
            for (Model_history model_history : DatabaseManager.getInstance(activity.getBaseContext()).queryHistory()) {
                DatabaseManager.getInstance(activity.getBaseContext()).deleteById(model_history.getSubcatid());
            }
        } catch (Exception e) {
            e.getMessage();
        }

        // The no-argument Handler binds to the calling thread's looper, here the click's UI
        // thread, so the toast comes after the popup has already closed.
        new Handler().postDelayed(new ClearToastTask(this), 1500L);

        if (SettingActivity.getClearPopup(activity) != null
                && SettingActivity.getClearPopup(activity).isShowing()) {
            SettingActivity.getClearPopup(activity).dismiss();
        }
    }
}
