/*
 * An OkGo string callback for one tab's request. The body is stored under tag and the tab is
 * marked loaded before anything is shown. cachedAvailable decides whether PageLoadRunnable runs
 * now.
 */
package app.newhome.handlers;

import android.view.View;

import com.calvemex.android.newhome.NewHomeStarActivity;
import com.lzy.okgo.callback.StringCallback;

import app.util2.PrefsUtil;

import okhttp3.Call;
import okhttp3.Response;

/**
 * A tab's recommendation page from the server: saved under the tab's tag for the next visit and
 * marked loaded; shown now unless the cached copy is already on screen.
 */
public class ContentRequestCallback extends StringCallback {
    public final NewHomeStarActivity activity;
    public final int id;
    public final String tag;
    public final boolean cachedAvailable;

    public ContentRequestCallback(NewHomeStarActivity activity, int id, String tag, boolean cachedAvailable) {
        this.activity = activity;
        this.id = id;
        this.tag = tag;
        this.cachedAvailable = cachedAvailable;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        PrefsUtil.putPref(activity, tag, body);
        activity.loadedStates.put(id, true);
        if (!cachedAvailable) {
            // run() is called directly rather than posted, so it executes on whichever thread
            // delivers this callback.
            new PageLoadRunnable(activity, body, id).run();
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        super.onError(call, response, e);
        // Only the loading view is hidden; on error no state is marked and nothing is stored.
        activity.loadingAnim.setVisibility(View.GONE);
    }
}
