/*
 * Attaches the activity's player to the surface once it has been created; size changes and
 * destruction do nothing, so only creation reaches the player.
 */
package app.home.update;

import android.view.SurfaceHolder;

import com.calvemex.android.activity.TestActivity;

// 画面创建后交给播放器显示
public class SurfaceCallback implements SurfaceHolder.Callback {
    public final TestActivity activity;

    public SurfaceCallback(TestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        activity.player.setDisplay(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
