/*
 * Writes debug and error lines to the Android log under one fixed tag through a shared instance.
 */
package app.common.base.util;

import android.util.Log;

public class AppLogger {
    public static final String TAG = "AppLogger";
    public static final AppLogger instance = new AppLogger();

    public static AppLogger getLogger() {
        return instance;
    }

    public void d(String msg) {
        // A null message is logged as "null".
        Log.d(TAG, String.valueOf(msg));
    }

    public void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }
}
