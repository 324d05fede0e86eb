/*
 * Starts the banner's show animation, which ShowViewTask loads before posting this task, on that
 * task's target view. The view's visibility is not touched here.
 */
package app.player.ui;

/**
 * 开始显示动画任务
 */
public class StartShowAnimationTask implements Runnable {
    public StartShowAnimationTask(ShowViewTask showViewTask) {
        this.showViewTask = showViewTask;
    }
    
    @Override
    public void run() {
        this.showViewTask.targetView.startAnimation(InfoBanner.getShowAnim(this.showViewTask.infoBanner));
    }
    
    public final ShowViewTask showViewTask;
}
