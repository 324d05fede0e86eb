/*
 * Extends VideoView with only the layout-inflation constructor; its behaviour is unchanged.
 */
package com.live.palyer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.VideoView;

public class MyVideoView extends VideoView {
    public MyVideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
