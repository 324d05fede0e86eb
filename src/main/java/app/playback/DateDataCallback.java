/*
 * Caches the date-list reply and redraws the date list through loadDateList, on success and on
 * failure alike.
 */
package app.playback;

import android.text.TextUtils;

import com.jalderen.PlayBackActivity;

import app.remote.AppConfig;
import app.remote.Requests;
import app.util2.AesCipher;

/**
 * Stores the date list encrypted under "date_list_key" and shows it; on failure the stored copy
 * of an earlier visit is shown.
 */
public class DateDataCallback implements Requests.ResultCallback {

    public final PlayBackActivity activity;

    public DateDataCallback(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        // An empty body does not overwrite the stored copy, so loadDateList can still find the
        // earlier list.
        if (!TextUtils.isEmpty(body)) {
            activity.localCache.saveString("date_list_key", AesCipher.encrypt(body, AppConfig.decryptKey));
        }
        activity.loadDateList();
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step: pb date fail " + msg);
        activity.loadDateList();
    }
}
