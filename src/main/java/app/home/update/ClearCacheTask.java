/*
 * Clears cached state on the IO thread for IndexActivity. It calls MyApplication.initJni, runs the
 * activity's network check, deletes the stored JSON text and empties the default MMKV store. It
 * clears the download cache once, then makes sure a log folder exists.
 */
package app.home.update;

import cn.dolit.utils.common.DbUtil;

import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.mmkv.MMKV;

import app.remote.AppConfig;
import app.util2.PrefsUtil;
import com.xuexiang.rxutil2.rxjava.task.RxIOTask;
import app.util.FileUtil;

// 在 IO 线程清理缓存数据
public class ClearCacheTask extends RxIOTask<Object> {
    public final IndexActivity activity;

    public ClearCacheTask(IndexActivity activity, Object obj) {
        super(obj);
        this.activity = activity;
    }

    @Override
    public Void doInIOThread(Object obj) {
        MyApplication.initJni();
        IndexActivity.checkNetwork(activity);
        new DbUtil(activity).DelJsonTxt();
        MMKV.defaultMMKV().clearAll();
        // dl_clear_flag defaults to true and is stored as false before clearing, so only a run
        // that finds no stored flag clears the download cache.
        if ((Boolean) PrefsUtil.getPref(activity, "dl_clear_flag", true)) {
            PrefsUtil.putPref(activity, "dl_clear_flag", false);
            IndexActivity.clearDownloadCache(activity);
        }
        // A failure to create the log folder is logged and then ignored. The task returns null in
        // every case.
        try {
            FileUtil.ensureDir("/sdcard/Download/DLBT_LOG");
            AppConfig.log("step:DLBT_LOG.............");
        } catch (Exception e) {
            AppConfig.log("step:DLBT_LOG Exception " + e.getMessage());
        }
        return null;
    }
}
