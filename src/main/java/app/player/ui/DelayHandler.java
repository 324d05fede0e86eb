/*
 * Runs the activity's delayed steps by message code. Code 1 sets up adapters, binds listeners and
 * plays the current program, in that order. Code 301 switches to the channel number typed so far,
 * code 300 hides the no-channel text, and code 400 hides the info panel.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_LiveProgram;

public class DelayHandler extends Handler {
    public final MyPlayerActivity activity;

    /**
     * The no-argument Handler constructor binds it to the looper of the thread that creates it.
     */
    public DelayHandler(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                MyPlayerActivity.callSetupAdapters(activity);
                MyPlayerActivity.callBindListeners(activity);
                MyPlayerActivity.callPlayCurrentProgram(activity);
                break;
            case 300:
                MyPlayerActivity.getNoChannelText(activity).setVisibility(View.GONE);
                break;
            case 301:
                // Drops any other pending 301, so one typed number triggers at most one switch.
                removeMessages(301);
                String number = MyPlayerActivity.getNumberSwitchText(activity).getText().toString();
                // The typed digits are cleared whether or not a channel is found.
                MyPlayerActivity.getNumberSwitchText(activity).setText("");
                if (TextUtils.isEmpty(number)) {
                    return;
                }
                // The typed text, such as "12", is looked up by order; a miss shows the no-channel
                // text and queues a 300 to hide it after 2 seconds.
                Model_LiveProgram program = MyPlayerActivity.callFindProgramByOrder(activity, number);
                if (program != null) {
                    MyPlayerActivity.setCurrentProgram(activity, program);
                    MyPlayerActivity.callSwitchProgram(activity);
                } else {
                    MyPlayerActivity.getNoChannelText(activity).setVisibility(View.VISIBLE);
                    sendEmptyMessageDelayed(300, 2000);
                }
                break;
            case 400:
                MyPlayerActivity.callSetInfoPanelVisible(activity, false);
                break;
        }
    }
}
