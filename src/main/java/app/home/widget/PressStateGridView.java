/*
 * Records the key code of every key-down event before the grid handles it; each isPress method
 * compares that last code with one D-pad direction.
 */
package app.home.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.leanback.widget.VerticalGridView;

/**
 * The rows' vertical grid, which remembers the direction key of the last key press, so that a row
 * selection can tell whether it came from moving up or down.
 */
public class PressStateGridView extends VerticalGridView {
    /**
     * Holds the last key-down code of any key, not only directions, so after a non-direction key
     * all four checks return false; it starts at 0.
     */
    public int lastKeyCode;

    public PressStateGridView(Context context) {
        super(context);
    }

    public PressStateGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            lastKeyCode = event.getKeyCode();
        }
        // The code is recorded before dispatch, so anything reacting to the selection this key
        // causes already sees the new code.
        return super.dispatchKeyEvent(event);
    }

    public boolean isPressUp() {
        return lastKeyCode == KeyEvent.KEYCODE_DPAD_UP;
    }

    public boolean isPressDown() {
        return lastKeyCode == KeyEvent.KEYCODE_DPAD_DOWN;
    }

    public boolean isPressLeft() {
        return lastKeyCode == KeyEvent.KEYCODE_DPAD_LEFT;
    }

    public boolean isPressRight() {
        return lastKeyCode == KeyEvent.KEYCODE_DPAD_RIGHT;
    }
}
