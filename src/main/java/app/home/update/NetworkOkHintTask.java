/*
 * Runnable that marks the connection as fine on the WangluoceshiActivity reached through PingTask.
 * It sets the right_wangluo image and the lianwangzhengchang text. It changes views, so it must
 * run on the UI thread.
 */
package app.home.update;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v10.rh.tv.R;

// 将联网状态显示为正常
public class NetworkOkHintTask implements Runnable {
    public final PingTask pingTask;

    public NetworkOkHintTask(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getIvLianwang(pingTask.activity)
                .setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getTvLianwang(pingTask.activity)
                .setText(R.string.lianwangzhengchang);
    }
}
