/*
 * OkHttp callback for the config request of IndexActivity. A 200 body is passed to
 * parseAiConfigFrom with the activity's current aiRequestCode; any other status, or a network
 * failure, falls back to loadCachedAiJson. On failure, if TimeUtil treats the error message as a
 * clock error, message 10003 is also sent to the activity's handler.
 */
package app.home.update;

import com.calvemex.android.activity.IndexActivity;

import app.remote.AppConfig;
import app.log.DebugLog;
import app.util.TimeUtil;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

// 配置接口请求回调：成功时交给 IndexActivity 解析，失败时调用 loadCachedAiJson
public class ConfigRequestCallback implements Callback {
    public final IndexActivity activity;

    public ConfigRequestCallback(IndexActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Call cancelableCall, IOException iOException) {
        // The cache fallback runs before the null check, so it happens even when no exception
        // object is given.
        IndexActivity.loadCachedAiJson(activity);
        if (iOException != null) {
            AppConfig.log("step:conf Ser onError " + iOException.getMessage());
            if (TimeUtil.isClockError(iOException.getMessage())) {
                IndexActivity.getHandler(activity).sendEmptyMessage(10003);
            }
            DebugLog.print("step:con Ser onError");
        }
    }

    @Override
    public void onResponse(Call cancelableCall, Response response) throws IOException {
        AppConfig.log("step:conf Ser end");
        if (response.code() == 200) {
            // string() reads and closes the body, which is why only the non-200 branch closes the
            // response itself.
            String body = response.body().string();
            int aiRequestCode = IndexActivity.getAiRequestCode(activity);
            IndexActivity.parseAiConfigFrom(activity, body, aiRequestCode);
        } else {
            response.close();
            IndexActivity.loadCachedAiJson(activity);
            DebugLog.print("conf Ser not ok。。");
        }
    }
}
