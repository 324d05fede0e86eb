/*
 * A TextView that always reports itself as focused.
 */
package com.live.palyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class GGTextView extends TextView {
    public GGTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean isFocused() {
        // Always true, so TextView code that checks focus, such as marquee scrolling, runs as if
        // the view held focus.
        return true;
    }
}
