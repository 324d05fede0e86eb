/*
 * Plays the banner's hide animation on the HideViewTask's target view and then sets that view
 * GONE. It relies on HideViewTask having loaded the animation before posting this task.
 */
package app.player.ui;

import android.view.View;

/**
 * 开始隐藏动画任务
 */
public class StartHideAnimationTask implements Runnable {
    public StartHideAnimationTask(HideViewTask hideViewTask) {
        this.hideViewTask = hideViewTask;
    }
    
    @Override
    public void run() {
        this.hideViewTask.targetView.startAnimation(InfoBanner.getHideAnim(this.hideViewTask.infoBanner));
        this.hideViewTask.targetView.setVisibility(View.GONE);
    }
    
    public final HideViewTask hideViewTask;
}
