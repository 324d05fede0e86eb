/*
 * Posted by PingTask when running or reading the ping command throws an IOException; it sets the
 * connectivity icon and text to their failed state.
 */
package app.home.update;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v10.rh.tv.R;

public class PingFailureUpdater implements Runnable {
    public final PingTask pingTask;

    public PingFailureUpdater(PingTask pingTask) {
        this.pingTask = pingTask;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getIvLianwang(this.pingTask.activity).setImageResource(R.drawable.error_wangluo);
        WangluoceshiActivity.getTvLianwang(this.pingTask.activity).setText(R.string.lianwangshibai);
    }
}
