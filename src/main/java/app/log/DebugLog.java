/*
 * Writes debug-level logs under one tag; String.valueOf turns a null message into "null".
 */
package app.log;

import android.util.Log;

public class DebugLog {
    public static final String TAG = "DebugLog";

    public static void print(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }
}
