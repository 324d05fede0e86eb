/*
 * Runs on a worker thread because Glide's clearDiskCache must not run on the main thread; only the
 * closing toast is posted back to the UI thread.
 */
package app.newhome.handlers;

import android.widget.Toast;

import cn.dolit.utils.common.DbUtil;

import com.bumptech.glide.Glide;
import com.calvemex.android.newhome.NewHomeStarActivity;
import com.calvemex.android.newhome.model.GridTypeBean;
import com.tencent.mmkv.MMKV;
import com.yby.v10.rh.tv.R;

import app.util2.PrefsUtil;

/**
 * Hidden code "00", off the UI thread: drops the saved tab pages (they are fetched again on the
 * next visit), the JSON and MMKV caches and Glide's disk cache, then says so.
 */
public class CacheCleanTask implements Runnable {
    public final NewHomeStarActivity activity;

    public CacheCleanTask(NewHomeStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        for (GridTypeBean type : activity.gridTypes) {
            // Keys are the tab id, an underscore and the language, so tab 3 in language en gives
            // "3_en"; only the current language's copy is blanked, and copies for other languages
            // stay.
            PrefsUtil.putPref(activity, type.getId() + "_" + activity.language, "");
            activity.loadedStates.put(type.getId(), false);
        }
        new DbUtil(activity).DelJsonTxt();
        MMKV.defaultMMKV().clearAll();
        Glide.get(activity).clearDiskCache();
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.home_cache_cleared, Toast.LENGTH_SHORT).show());
    }
}
