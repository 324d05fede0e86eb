/*
 * Stand-in for the P2P SDK's debug logger (native SDK, not served): writes to android.util.Log.
 */
package cn.dolit.utils.common;

import android.app.Activity;
import android.util.Log;
import android.view.View;

public class Debuger {
    public static final String TAG = "Debuger";

    public static void printfError(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void printfError(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void printfLog(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    public static void printfFocus(Activity activity) {
        View focus = activity.getCurrentFocus();
        Log.d(TAG, "focus: " + focus);
    }
}
