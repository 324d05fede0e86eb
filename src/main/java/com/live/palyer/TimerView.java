/*
 * A TextView that shows times as zero-padded clock text.
 */
package com.live.palyer;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TimerView extends TextView {
    public TimerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Takes a count of minutes and shows hours:minutes; for example, 125 shows as 02:05.
     */
    public void formatTime(int minutes) {
        setText(String.format("%02d:%02d", minutes / 60, minutes % 60));
    }

    /**
     * Drops the leftover milliseconds. For example, 3725999 ms gives 3725 s, shown as 01:02:05;
     * hours are not wrapped at 24.
     */
    public void setTextByMillisecond(int ms) {
        int seconds = ms / 1000;
        setText(String.format("%02d:%02d:%02d", seconds / 3600, seconds / 60 % 60, seconds % 60));
    }
}
