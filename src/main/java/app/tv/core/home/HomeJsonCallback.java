/*
 * OkGo callback for one tab's page request. index is the tab id used as the mLoadMap key, key is
 * the preference name the body is saved under, and isLocal tells whether a cached copy was already
 * shown.
 */
package app.tv.core.home;

import android.view.View;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;
import com.lzy.okgo.callback.StringCallback;

import app.util2.PrefsUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A tab's recommendation page from the server: saved under the tab's key for the next visit and
 * marked loaded; shown now unless the cached copy is already on screen.
 */
public class HomeJsonCallback extends StringCallback {
    public final NewHomeDynaApiActivity activity;
    public final int index;
    public final String key;
    public final boolean isLocal;

    public HomeJsonCallback(NewHomeDynaApiActivity activity, int index, String key, boolean isLocal) {
        this.activity = activity;
        this.index = index;
        this.key = key;
        this.isLocal = isLocal;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        PrefsUtil.putPref(activity, key, body);
        activity.mLoadMap.put(index, true);
        if (!isLocal) {
            // The runnable is run inline rather than posted, so the page shows before this method
            // returns.
            new JsonLoadRunnable(activity, body, index).run();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // On error only the loading animation is hidden; the saved copy and the mLoadMap entry
        // stay as they were.
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
