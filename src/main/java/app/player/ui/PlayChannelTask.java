package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

/**
 * Switches to a channel and prepares the player with its URL.
 */
public class PlayChannelTask implements Runnable {
    public final MyPlayerActivity playerActivity;
    public final int channelIndex;

    public PlayChannelTask(MyPlayerActivity activity, int channelIndex) {
        this.playerActivity = activity;
        this.channelIndex = channelIndex;
    }

    @Override
    public void run() {
        MyPlayerActivity.getSurfaceView(this.playerActivity).setVisibility(View.VISIBLE);
        // playChannel runs before setDataSource reads playUrl, so any URL it assigns is the one
        // prepared.
        MyPlayerActivity.callInitTvBus(this.playerActivity, this.channelIndex);
        MyPlayerActivity.getTvBusPlayer(this.playerActivity).setSource(this.playerActivity.playUrl);
        MyPlayerActivity.getTvBusPlayer(this.playerActivity).prepare();
    }
}
