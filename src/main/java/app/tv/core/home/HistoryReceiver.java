/*
 * Broadcast receiver bound to the home activity. It checks mPosition, where 1 is the history tab,
 * and ignores the broadcast otherwise.
 */
package app.tv.core.home;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;

/**
 * ACTION_HISTORY (the play history changed): the history tab, when it is the open one, lists the
 * records again.
 */
public class HistoryReceiver extends BroadcastReceiver {
    public final NewHomeDynaApiActivity activity;

    public HistoryReceiver(NewHomeDynaApiActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (activity.mPosition == 1) {
            activity.showHistoryLayout();
        }
    }
}
