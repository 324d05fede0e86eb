package app.player.ui;

import java.util.TimerTask;

/**
 * 同步进度定时器任务
 * 定期同步播放进度更新
 */
public class SyncProgressTimerTask extends TimerTask {
    
    public SyncProgressTimerTask(ControlOverlay overlay) {
        this.controlOverlay = overlay;
    }
    
    @Override
    public void run() {
        // Runs on the Timer thread; seekTargetMs is copied first so the handler seeks to this value.
        this.controlOverlay.seekTargetMs = this.controlOverlay.positionMs;
        this.controlOverlay.handler.sendEmptyMessage(MSG_SYNC_PROGRESS);
    }
    
    // 消息常量定义
    public static final int MSG_HIDE_CONTROLS = 0;
    public static final int MSG_SYNC_PROGRESS = 1;
    
    public final ControlOverlay controlOverlay;
}
