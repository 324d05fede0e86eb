/*
 * Consumes presses that land outside the popup's bounds, and all ACTION_OUTSIDE events; every
 * other event is left to the view.
 */
package app.util;

import android.view.MotionEvent;
import android.view.View;

/**
 * Used when the popup is not in simple mode: touches outside the content are swallowed, so the
 * popup stays open until BACK closes it.
 */
public class TouchInterceptor implements View.OnTouchListener {
    public final CustomPopupWindow popup;

    public TouchInterceptor(CustomPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        final int x = (int) event.getX();
        final int y = (int) event.getY();
        // Bounds are half-open: with width 400, x 399 is inside, and x 400 is outside and
        // consumed.
        if (event.getAction() == MotionEvent.ACTION_DOWN
                && (x < 0 || x >= CustomPopupWindow.getWidth(popup) || y < 0 || y >= CustomPopupWindow.getHeight(popup))) {
            return true;
        }
        return event.getAction() == MotionEvent.ACTION_OUTSIDE;
    }
}
