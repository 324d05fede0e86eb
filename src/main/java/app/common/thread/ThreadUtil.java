/*
 * Queues runnables onto the main thread's looper, so they run on the UI thread after the current
 * message.
 */
package app.common.thread;

import android.os.Handler;
import android.os.Looper;

public class ThreadUtil {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
