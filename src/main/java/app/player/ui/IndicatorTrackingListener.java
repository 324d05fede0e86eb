/*
 * Keeps the overlay's seek-bar indicator in step with the thumb. Each indicator change calls
 * scheduleHideFor on the overlay and moves the indicator horizontally. A touch start shows the
 * indicator and a touch end hides it.
 */
package app.player.ui;

import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.SeekBar;

import com.live.palyer.view.IndicatorSeekBar;

/**
 * 指示器跟踪监听器
 * 处理进度条上指示器的移动和显示
 */
public class IndicatorTrackingListener implements IndicatorSeekBar.IndicatorChangeListener {
    
    public IndicatorTrackingListener(ControlOverlay overlay) {
        this.controlOverlay = overlay;
    }
    
    @Override
    public void onIndicatorChanged(SeekBar seekBar, int progress, float percentage) {
        ControlOverlay.scheduleHideFor(this.controlOverlay);
        
        int indicatorWidth = ControlOverlay.getIndicatorView(this.controlOverlay).getWidth();
        Drawable thumb = seekBar.getThumb();
        Rect bounds = thumb.getBounds();
        
        // 计算指示器位置
        int thumbLeft = bounds.left;
        int thumbWidth = thumb.getIntrinsicWidth();
        float seekBarX = seekBar.getX();
        // The subtraction and halving are integer maths, and the result centres the indicator over
        // the thumb, shifted left by 30. Example: thumb width 40, indicator 100, thumb left 200,
        // seek bar x 50 gives (40−100)/2 = −30, then −30+200+50−30 = 190.
        float indicatorX = (thumbWidth - indicatorWidth) / 2 + thumbLeft + seekBarX - 30.0f;
        
        ControlOverlay.getIndicatorView(this.controlOverlay).setX(indicatorX);
    }
    
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        ControlOverlay.getIndicatorView(this.controlOverlay).setVisibility(View.VISIBLE);
    }
    
    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // INVISIBLE rather than GONE keeps the indicator's layout space while it is hidden.
        ControlOverlay.getIndicatorView(this.controlOverlay).setVisibility(View.INVISIBLE);
    }
    
    public final ControlOverlay controlOverlay;
}
