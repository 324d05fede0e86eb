/*
 * Prepares the info banner's shared show animation and posts StartShowAnimationTask to the UI
 * thread to play it on the target view. The animation is loaded from R.anim.right_in once and
 * reused. Unlike the hide path, the target's visibility is left unchanged.
 */
package app.player.ui;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.yby.v10.rh.tv.R;

/**
 * 显示视图任务
 * 执行显示动画和相关操作
 */
public class ShowViewTask implements Runnable {
    public ShowViewTask(InfoBanner infoBanner, Context context, Activity activity, View targetView) {
        this.infoBanner = infoBanner;
        this.context = context;
        this.activity = activity;
        this.targetView = targetView;
    }
    
    @Override
    public void run() {
        // 1. 取消之前的动画
        if (InfoBanner.getShowAnim(this.infoBanner) != null) {
            // Cancels any run still in progress so the cached animation restarts cleanly.
            InfoBanner.getShowAnim(this.infoBanner).cancel();
        }
        
        // 2. 加载显示动画
        if (InfoBanner.getShowAnim(this.infoBanner) == null) {
            // Only the first run for a banner loads the animation, because the cancel above keeps
            // the cached instance.
            InfoBanner.setShowAnim(this.infoBanner, AnimationUtils.loadAnimation(this.context, R.anim.right_in));
        }
        
        // 3. 在UI线程中启动动画
        this.activity.runOnUiThread(new StartShowAnimationTask(this));
    }
    
    public final InfoBanner infoBanner;
    public final Context context;
    public final Activity activity;
    public final View targetView;
}
