/*
 * Shows the average latency that PingTask extracted, such as "15ms", next to a success icon, under
 * the Chinese label for latency on the network test screen.
 */
package app.home.update;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v10.rh.tv.R;

public class PingLatencyUpdater implements Runnable {
    public final PingTask pingTask;
    public final String latency;

    public PingLatencyUpdater(PingTask pingTask, String latency) {
        this.pingTask = pingTask;
        this.latency = latency;
    }

    @Override
    public void run() {
        WangluoceshiActivity.getIvYanchi(this.pingTask.activity).setImageResource(R.drawable.right_wangluo);
        WangluoceshiActivity.getTvYanchi(this.pingTask.activity).setText("延迟:" + this.latency);
    }
}
