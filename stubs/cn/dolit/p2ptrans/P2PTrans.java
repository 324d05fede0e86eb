/*
 * Stand-in for the P2P SDK's stream server (native SDK, not served): enableTracker records the
 * tracker address and parameters and reports success (0).
 */
package cn.dolit.p2ptrans;

import android.util.Log;

public class P2PTrans {
    public static String trackerUrl;
    public static String trackerParams;

    public static int enableTracker(int port, String url, String params) {
        trackerUrl = url;
        trackerParams = params;
        Log.d("P2PTrans", "tracker " + port + " " + url);
        return 0;
    }
}
