/*
 * Stand-in for the toast library (not served): c() keeps the application, a(style) sets the
 * style, a(text) shows a short toast on the main thread.
 */
package d.m.d;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

public class k_2 {
    private static Application application;
    private static a_2 style;
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void c(Application app) {
        application = app;
    }

    public static void a(a_2 toastStyle) {
        style = toastStyle;
    }

    public static void a(CharSequence text) {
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
