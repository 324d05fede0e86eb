/*
 * Stand-in for the playerbase player framework (not served): NetworkUtils. getNetworkState(context):
 * -1 no network, 1 wifi, 5 ethernet, 4 mobile.
 */
package com.kk.taurus.playerbase.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class NetworkUtils {
    public static int getNetworkState(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return -1;
        }
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
            return 1;
        }
        if (info.getType() == ConnectivityManager.TYPE_ETHERNET) {
            return 5;
        }
        // Any other connected type counts as 4 in this stub, whereas PlayerBase tells 2G, 3G and
        // 4G apart by subtype.
        return 4;
    }
}
