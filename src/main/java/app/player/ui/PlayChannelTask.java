/*
 * Starts TV-bus playback of the activity's playUrl. It shows the surface view, initialises the
 * TV-bus player for the given type, sets the source and then prepares it.
 */
package app.player.ui;

import android.view.View;

import com.live.palyer.MyPlayerActivity;

public class PlayChannelTask implements Runnable {
    public final MyPlayerActivity playerActivity;
    public final int type;

    public PlayChannelTask(MyPlayerActivity activity, int type) {
        this.playerActivity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        MyPlayerActivity.getSurfaceView(this.playerActivity).setVisibility(View.VISIBLE);
        MyPlayerActivity.callInitTvBus(this.playerActivity, this.type);
        MyPlayerActivity.getTvBusPlayer(this.playerActivity).setSource(this.playerActivity.playUrl);
        MyPlayerActivity.getTvBusPlayer(this.playerActivity).prepare();
    }
}
