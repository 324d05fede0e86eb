/*
 * Timer task issuing a GET to a local server with the current video's channel id and handing the
 * reply to SpeedCallback.
 */
package app.player;

import com.jalderen.player.PBMyPlayerActivity;

import java.util.TimerTask;

/**
 * Asks the local slice server for the current channel's information XML; SpeedCallback shows it.
 */
public class SpeedCheckTask extends TimerTask {

    public final PBMyPlayerActivity activity;

    public SpeedCheckTask(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null current video throws here, and an exception escaping a TimerTask ends its Timer.
        com.lzy.okgo.OkGo.get("http://127.0.0.1:9906/api?func=query_chan_info&id="
                + PBMyPlayerActivity.getCurrentVideo(activity).getChannelId()).execute(new SpeedCallback(this));
    }
}
