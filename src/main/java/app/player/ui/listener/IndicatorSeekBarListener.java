/*
 * Connects a plain SeekBar to IndicatorSeekBar: every progress change redraws the indicator bar,
 * and drag start and stop are passed to its own listener when one is set.
 */
package app.player.ui.listener;

import android.widget.SeekBar;

import com.live.palyer.view.IndicatorSeekBar;

public class IndicatorSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final IndicatorSeekBar seekBar;

    public IndicatorSeekBarListener(IndicatorSeekBar seekBar) {
        this.seekBar = seekBar;
    }

    @Override
    public void onProgressChanged(SeekBar bar, int progress, boolean fromUser) {
        // Progress is not forwarded, only redrawn, whether the change came from the user or from
        // code.
        seekBar.invalidate();
    }

    @Override
    public void onStartTrackingTouch(SeekBar bar) {
        if (seekBar.mIndicatorSeekBarChangeListener != null) {
            seekBar.mIndicatorSeekBarChangeListener.onStartTrackingTouch(bar);
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar bar) {
        if (seekBar.mIndicatorSeekBarChangeListener != null) {
            seekBar.mIndicatorSeekBarChangeListener.onStopTrackingTouch(bar);
        }
    }
}
