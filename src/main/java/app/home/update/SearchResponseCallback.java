/*
 * Receives the voice-search reply. A reply body is logged and handed to handleSearchResponse on
 * the UI thread. A failure is logged and reported through notifyState(5).
 */
package app.home.update;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;

import app.remote.AppConfig;
import app.remote.Requests;

// 语音搜索接口回调：结果交给页面在主线程解析，失败时显示异常状态
public class SearchResponseCallback implements Requests.ResultCallback {
    public final Search_OnlineSpeechActivity activity;

    public SearchResponseCallback(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        AppConfig.log("step:ai search ok " + body);
        // The lambda captures the body, which is parsed only when the UI thread runs it.
        activity.runOnUiThread(() -> Search_OnlineSpeechActivity.handleSearchResponse(activity, body));
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step:ai search onFailure " + msg);
        activity.notifyState(5);
    }
}
