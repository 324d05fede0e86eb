/*
 * Toast style that places toasts at the bottom centre, lifted 64 dp above the edge.
 */
package app.util;

import android.content.Context;
import android.view.Gravity;

import com.hjq.toast.IToastStyle;

public class BottomToastStyle implements IToastStyle {
    public final Context context;

    public BottomToastStyle(Context context) {
        this.context = context;
    }

    @Override
    public int getGravity() {
        return Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
    }

    @Override
    public int getXOffset() {
        return 0;
    }

    @Override
    public int getYOffset() {
        // Density converts dp to pixels and the cast truncates: density 1.5 gives 96, and density
        // 2 gives 128.
        return (int) (context.getResources().getDisplayMetrics().density * 64);
    }
}
