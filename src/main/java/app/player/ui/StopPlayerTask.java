/*
 * Stops and then destroys the TV-bus player for the listener's activity. It then asks the player
 * handler to deliver message 101 after 8000 ms; PlayerMessageHandler treats 101 as a restart with
 * the stored type.
 */
package app.player.ui;

import com.live.palyer.MyPlayerActivity;

/**
 * 停止播放器任务
 * 停止并销毁播放器，然后延迟发送重置消息
 */
public class StopPlayerTask implements Runnable {
    
    public StopPlayerTask(PlayerPreparedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        MyPlayerActivity.getTvBusPlayer(this.listener.playerActivity).stop();
        MyPlayerActivity.getTvBusPlayer(this.listener.playerActivity).destroy();
        MyPlayerActivity.getPlayerHandler(this.listener.playerActivity).sendEmptyMessageDelayed(MSG_RESET_PLAYER, PLAYER_RESET_DELAY);
    }
    
    public static final int MSG_RESET_PLAYER = 101;
    public static final int PLAYER_RESET_DELAY = 8000;
    public final PlayerPreparedListener listener;
}
