/*
 * On each run, posts MSG_HIDE_CONTROLS to the overlay's handler, so the overlay is hidden on that
 * handler's thread instead of the Timer thread.
 */
package app.player.ui;

import java.util.TimerTask;

/**
 * 隐藏定时器任务
 * 定时隐藏播放控制界面
 */
public class HideTimerTask extends TimerTask {
    
    public HideTimerTask(ControlOverlay overlay) {
        this.controlOverlay = overlay;
    }
    
    @Override
    public void run() {
        this.controlOverlay.handler.sendEmptyMessage(SyncProgressTimerTask.MSG_HIDE_CONTROLS);
    }
    
    public final ControlOverlay controlOverlay;
}
