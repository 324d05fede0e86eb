/*
 * Receives the live list download. A non-empty body is saved to the cache on a background task.
 * Unless the callback was created cache-only, the body is also handled by the fragment, posted as
 * message 105, and marks the list as loaded in AppConfig. An empty body is only logged, and a
 * failure posts message 1004 with "Code:8008".
 */
package live.fragment;

import android.os.Message;
import android.text.TextUtils;

import app.log.DebugLog;
import app.common.task.util.TaskExecutor;

import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.remote.Requests;

public class LiveListCacheCallback implements Requests.ResultCallback {
    public final ContentFragment contentFragment;
    public final boolean cacheOnly;
    public LiveListCacheCallback(ContentFragment contentFragment, boolean cacheOnly) {
        this.contentFragment = contentFragment;
        this.cacheOnly = cacheOnly;
    }

    @Override
    public void onSuccess(final String json) {
        if (!TextUtils.isEmpty(json)) {
            TaskExecutor.getInstance().execute(new SaveCacheRunnable(this, json));
        }
        if (TextUtils.isEmpty(json)) {
            DebugLog.print(HttpRequest.emptyDataMessage);
        } else if (!this.cacheOnly) {
            ContentFragment.handleLiveJson(contentFragment,json);
            Message msg = new Message();
            msg.what = 105;
            msg.obj = json;
            ContentFragment.getHandler(contentFragment).sendMessage(msg);
            // Setting this makes ItemSelectLoader skip further live list requests.
            AppConfig.liveListLoaded = true;
        }
    }

    @Override
    public void onFailure(String errMsg) {

        Message msg = ContentFragment.getHandler(contentFragment).obtainMessage();
        msg.what = 1004;
        msg.obj = "Code:8008";
        ContentFragment.getHandler(contentFragment).sendMessage(msg);
    }
}
