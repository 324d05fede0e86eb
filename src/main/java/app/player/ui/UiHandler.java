/*
 * Handler that switches programs on message 0, which UptimeTask sends once the channel-switch
 * countdown reaches zero; other message codes are ignored.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;

import com.live.palyer.MyPlayerActivity;

public class UiHandler extends Handler {
    public final MyPlayerActivity activity;

    public UiHandler(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 0) {
            MyPlayerActivity.callSwitchProgram(activity);
        }
    }
}
