/*
 * RxIOTask that clears the home's caches off the main thread. The work runs in doInIOThread and
 * only the toast goes back to the UI thread.
 */
package app.tv.core.home;

import android.widget.Toast;

import cn.dolit.utils.common.DbUtil;

import com.bumptech.glide.Glide;
import com.calvemex.android.newhome.NewHomeDynaApiActivity;
import com.calvemex.android.newhome.model.GridTypeBean;
import com.tencent.mmkv.MMKV;
import com.yby.v10.rh.tv.R;

import app.util2.PrefsUtil;
import com.xuexiang.rxutil2.rxjava.task.RxIOTask;

/**
 * Hidden code "00", on an IO thread: drops the saved tab pages (they are fetched again on the
 * next visit), the JSON and MMKV caches and Glide's disk cache, then says so.
 */
public class HiddenMenuTask extends RxIOTask<Object> {
    public final NewHomeDynaApiActivity activity;

    public HiddenMenuTask(NewHomeDynaApiActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public Void doInIOThread(Object obj) {
        for (GridTypeBean type : activity.mDatas) {
            // Each tab's saved page is stored under "<id>_<language>"; for example, tab 3 with
            // language "en" uses key "3_en". Writing an empty string clears the page only for the
            // current language.
            PrefsUtil.putPref(activity, type.getId() + "_" + activity.language, "");
            activity.mLoadMap.put(type.getId(), false);
        }
        new DbUtil(activity).DelJsonTxt();
        MMKV.defaultMMKV().clearAll();
        // Glide requires clearDiskCache to run off the main thread, and this IO task provides
        // that.
        Glide.get(activity).clearDiskCache();
        activity.runOnUiThread(() -> Toast.makeText(activity, R.string.home_cache_cleared, Toast.LENGTH_SHORT).show());
        return null;
    }
}
