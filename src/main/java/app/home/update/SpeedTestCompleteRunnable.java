/*
 * Shows the finished speed test on OneKeyCruiseActivity: the status text, the formatted average
 * speed, and the same "<value>Mbps" string saved through setAverageSpeed. Both uses read the
 * activity's speedValue and format it with its numberFormat, so the shown and saved text match.
 */
package app.home.update;

import com.calvemex.android.activity.OneKeyCruiseActivity;
import com.yby.v10.rh.tv.R;

public class SpeedTestCompleteRunnable implements Runnable {
    public final SpeedTestTask task;

    public SpeedTestCompleteRunnable(SpeedTestTask speedTestTask) {
        this.task = speedTestTask;
    }

    @Override
    public void run() {
        OneKeyCruiseActivity.getStatusText(this.task.activity).setText(this.task.activity.getString(R.string.speed_test_completed));

        OneKeyCruiseActivity.getSpeedText(this.task.activity).setText(this.task.activity.getString(R.string.average_speed, this.task.activity.numberFormat.format(this.task.activity.speedValue) + "Mbps"));

        OneKeyCruiseActivity.setAverageSpeed(this.task.activity, this.task.activity.numberFormat.format(this.task.activity.speedValue) + "Mbps");
    }
}
