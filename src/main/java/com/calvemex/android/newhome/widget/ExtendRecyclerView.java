/*
 * Intercepts DPAD_UP key presses: when a listener is set and no view inside this list lies above
 * the focused one, it notifies the listener and consumes the key so focus stays in the list. The
 * two listener kinds sit in separate fields and both are called when set; the second also gets the
 * adapter position of the focused row.
 */
package com.calvemex.android.newhome.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.FocusFinder;
import android.view.KeyEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that reports DPAD_UP pressed on its first row (no item above the focused one)
 * to its listener instead of moving focus out by itself.
 */
public class ExtendRecyclerView extends RecyclerView {
    public FirstUpListener firstUpListener;
    public OnFirstUpListener onFirstUpListener;

    public interface FirstUpListener {
        default void onFirstUp() {
        }
    }

    public interface OnFirstUpListener {
        void onFirstUp(int position);
    }

    public ExtendRecyclerView(Context context) {
        super(context);
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ExtendRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setFirstUpListener(FirstUpListener listener) {
        this.firstUpListener = listener;
    }

    public void setFirstUpListener(OnFirstUpListener listener) {
        this.onFirstUpListener = listener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        if (event.getAction() == KeyEvent.ACTION_DOWN && event.getKeyCode() == KeyEvent.KEYCODE_DPAD_UP
                && (firstUpListener != null || onFirstUpListener != null)) {
            // findFocus gives the focused view at any depth; getFocusedChild gives the direct
            // child row holding it, whose adapter position is reported.
            View focused = findFocus();
            View child = getFocusedChild();
            // The search is rooted at this list, so null means nothing lies above within the list,
            // even if views outside it do.
            if (focused != null && child != null && FocusFinder.getInstance().findNextFocus(this, focused, View.FOCUS_UP) == null) {
                if (firstUpListener != null) {
                    firstUpListener.onFirstUp();
                }
                if (onFirstUpListener != null) {
                    onFirstUpListener.onFirstUp(getChildAdapterPosition(child));
                }
                // Consuming the key stops the default focus move out of the list; key-up events
                // and all other keys go to super.
                return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
