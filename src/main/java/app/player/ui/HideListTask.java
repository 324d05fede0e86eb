/*
 * Timer task that closes the channel panel through runOnUiThread, because timer threads must not
 * touch views.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import java.util.TimerTask;

public class HideListTask extends TimerTask {
    public final MyPlayerActivity activity;

    public HideListTask(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.runOnUiThread(() -> MyPlayerActivity.callShowChannelPanel(activity, false));
    }
}
