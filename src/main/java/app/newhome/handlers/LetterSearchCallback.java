/*
 * Both outcomes log a step and then call the static showResult on the UI thread; on failure the
 * body is an empty string, so showResult gets "" as well as real replies.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewSearchActivity;

import app.remote.AppConfig;
import app.remote.Requests;

// 字母搜索接口回调：结果连同发出时的关键字交给页面在主线程解析，失败时按无结果显示
public class LetterSearchCallback implements Requests.ResultCallback {
    public final NewSearchActivity activity;
    public final String keyword;

    public LetterSearchCallback(NewSearchActivity activity, String keyword) {
        this.activity = activity;
        this.keyword = keyword;
    }

    @Override
    public void onSuccess(String body) {
        AppConfig.log("step:letter search ok " + body);
        activity.runOnUiThread(() -> NewSearchActivity.showResult(activity, keyword, body));
    }

    @Override
    public void onFailure(String msg) {
        AppConfig.log("step:letter search onFailure " + msg);
        activity.runOnUiThread(() -> NewSearchActivity.showResult(activity, keyword, ""));
    }
}
