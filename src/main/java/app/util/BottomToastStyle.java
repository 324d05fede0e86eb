package app.util;

import android.content.Context;
import android.view.Gravity;

import d.m.d.a_2;

public class BottomToastStyle implements a_2 {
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
        return (int) (context.getResources().getDisplayMetrics().density * 64);
    }
}
