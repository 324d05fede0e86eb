/*
 * Ends the app's own process when the system closes dialogs because the home key was pressed.
 */
package com.live.palyer.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class HomeWatcherReceiver extends BroadcastReceiver {
    public HomeWatcherReceiver() {
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // ACTION_CLOSE_SYSTEM_DIALOGS carries a reason extra; only the value homekey passes this
        // check, and any other reason is ignored.
        if (Intent.ACTION_CLOSE_SYSTEM_DIALOGS.equals(intent.getAction())
                && "homekey".equals(intent.getStringExtra("reason"))) {
            // Kills the current process at once, so no further lifecycle callbacks run in it.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
