/*
 * Handler that, on any message, writes the current hour and minute into the top-right clock text;
 * the null check skips updates before that view exists.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;

import com.live.palyer.MyPlayerActivity;

import app.util2.DateUtil;

public class TimerHandler extends Handler {
    public final MyPlayerActivity activity;

    public TimerHandler(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (MyPlayerActivity.getRightTopTimeText(activity) != null) {
            MyPlayerActivity.getRightTopTimeText(activity).setText(DateUtil.currentHourMinute());
        }
    }
}
