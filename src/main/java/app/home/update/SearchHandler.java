/*
 * Main-thread handler that switches the search screen between its loading, empty-result and result
 * layouts, and starts a search on request. Each state message hides the other two layouts before
 * showing its own, so exactly one is visible after message 1, 2 or 3. Message 1000 searches the
 * activity's current keyword with the arguments 1 and 100. Unknown codes are ignored.
 */
package app.home.update;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;

// 搜索页面状态：1 有结果，2 搜索中，3 无结果，1000 用当前关键字开始搜索
public class SearchHandler extends Handler {
    public final Search_OnlineSpeechActivity activity;

    public SearchHandler(Search_OnlineSpeechActivity activity) {
        // Bound to the main looper, so layout changes run on the UI thread whichever thread sends
        // the message.
        super(Looper.getMainLooper());
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                Search_OnlineSpeechActivity.getLoadingLayout(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getNullResLayout(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getResultLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 2:
                Search_OnlineSpeechActivity.getNullResLayout(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getResultLayout(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getLoadingLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 3:
                Search_OnlineSpeechActivity.getLoadingLayout(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getResultLayout(activity).setVisibility(View.GONE);
                Search_OnlineSpeechActivity.getNullResLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 1000:
                Search_OnlineSpeechActivity.search(activity, Search_OnlineSpeechActivity.getKeyword(activity), 1, 100);
                break;
            default:
                break;
        }
    }
}
