/*
 * Shows the packet loss figure that PingTask parsed from ping output on the network test screen.
 */
package app.home.update;

import com.calvemex.android.activity.WangluoceshiActivity;
import com.yby.v10.rh.tv.R;

public class PacketLossUpdater implements Runnable {
    public final PingTask pingTask;
    public final String packetLoss;

    public PacketLossUpdater(PingTask pingTask, String packetLoss) {
        this.pingTask = pingTask;
        this.packetLoss = packetLoss;
    }

    @Override
    public void run() {
        // Only the exact text "100%" marks both connectivity and loss as failed. Any other value,
        // such as "25%", shows the loss icon as fine and leaves the connectivity views unchanged.
        if (this.packetLoss.equals("100%")) {
            WangluoceshiActivity.getIvLianwang(this.pingTask.activity).setImageResource(R.drawable.error_wangluo);
            WangluoceshiActivity.getTvLianwang(this.pingTask.activity).setText(R.string.lianwangshibai);
            WangluoceshiActivity.getIvDiubao(this.pingTask.activity).setImageResource(R.drawable.error_wangluo);
        } else {
            WangluoceshiActivity.getIvDiubao(this.pingTask.activity).setImageResource(R.drawable.right_wangluo);
        }

        // The loss text is set on every path, under the Chinese label for packet loss rate.
        WangluoceshiActivity.getTvWangsu(this.pingTask.activity).setText("丢包率:" + this.packetLoss);
    }
}
