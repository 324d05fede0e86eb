/*
 * Runnable that passes its channel id and the activity's request callback to
 * EpgRequest.requestEpg, so results arrive through that callback rather than from run.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

import app.util2.EpgRequest;

public class EpgFetchRunnable implements Runnable {
    public final MyPlayerActivity activity;
    public final String channelId;

    public EpgFetchRunnable(MyPlayerActivity activity, String channelId) {
        this.activity = activity;
        this.channelId = channelId;
    }

    @Override
    public void run() {
        EpgRequest.requestEpg(channelId, MyPlayerActivity.getRequestCallback(activity));
    }
}
