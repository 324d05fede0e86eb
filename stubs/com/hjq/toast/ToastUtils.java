/*
 * Stand-in for the toast library (not served): init() keeps the application, setStyle(style)
 * sets the style, show(text) shows a short toast on the main thread.
 */
package com.hjq.toast;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class ToastUtils {
    private static Application application;
    private static IToastStyle style;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app) {
        application = app;
    }

    public static void setStyle(IToastStyle toastStyle) {
        style = toastStyle;
    }

    public static void show(CharSequence text) {
        if (application == null) {
            throw new IllegalStateException("ToastUtils is not initialized");
        }
        handler.post(() -> {
            Toast toast = Toast.makeText(application, text, Toast.LENGTH_SHORT);
            if (style != null) {
                toast.setGravity(style.getGravity(), style.getXOffset(), style.getYOffset());
            }
            toast.show();
        });
    }
}
