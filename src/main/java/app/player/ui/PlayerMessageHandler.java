/*
 * Handles the activity's UI messages by code. Code 0 shows a MAC/IP label at a random offset and
 * schedules its hide; code 1 hides that label. Code 100 starts the video view if it is not already
 * playing and clears the busy flag. Code 101 restarts the TV-bus player with the stored type. Code
 * 666 hides the loading layout through the info banner when it is visible.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import app.remote.AppConfig;
import com.live.palyer.MyPlayerActivity;

/**
 * 播放器消息处理器
 * 负责处理播放器界面中的各种UI更新消息
 */
public class PlayerMessageHandler extends Handler {
    public final MyPlayerActivity playerActivity;

    public PlayerMessageHandler(MyPlayerActivity myPlayerActivity) {
        this.playerActivity = myPlayerActivity;
    }

    @Override // android.os.Handler
    public void handleMessage(Message msg) {
        int what = msg.what;
        // These local codes must match the literals senders use: 666 from PlayerPreparedListener
        // and 101 from StopPlayerTask.
        final int MSG_SHOW_INFO = 0;
        final int MSG_HIDE_INFO = 1;
        final int MSG_START_PLAY = 100;
        final int MSG_RESET_PLAYER = 101;
        final int MSG_HIDE_LOADING = 666;
        
        if (what == MSG_SHOW_INFO) {
            if (MyPlayerActivity.getInfoShowTimerText(this.playerActivity) != null) {
                MyPlayerActivity.getInfoShowTimerText(this.playerActivity).setText("MAC:" + AppConfig.NetworkInfo.mac);
                // The IP is appended, after two spaces, only when it is non-null and non-empty.
                // Otherwise the label shows the MAC alone.
                if (MyPlayerActivity.getIp(this.playerActivity) != null && !MyPlayerActivity.getIp(this.playerActivity).equals("")) {
                    MyPlayerActivity.getInfoShowTimerText(this.playerActivity).append("  IP:" + MyPlayerActivity.getIp(this.playerActivity));
                }
                // Math.random() falls in [0, 1), so the value passed to setTopMargin is an integer
                // from 0 to 699. This places the label at a new position each time it is shown.
                int textX = (int) (Math.random() * 700.0);
                MyPlayerActivity.setTopMargin(MyPlayerActivity.getInfoShowTimerText(this.playerActivity), textX);
                MyPlayerActivity.getInfoShowTimerText(this.playerActivity).setVisibility(View.VISIBLE);
                MyPlayerActivity.callScheduleHide(this.playerActivity);
            }
        } else if (what == MSG_HIDE_INFO) {
            if (MyPlayerActivity.getInfoShowTimerText(this.playerActivity) != null) {
                MyPlayerActivity.getInfoShowTimerText(this.playerActivity).setVisibility(View.GONE);
            }
        } else if (what == MSG_START_PLAY) {
            try {
                // The isPlaying check prevents an already running view from being restarted. The
                // busy flag is cleared only when start is actually called.
                if (MyPlayerActivity.getVideoView(this.playerActivity) != null && !MyPlayerActivity.getVideoView(this.playerActivity).isPlaying()) {
                    MyPlayerActivity.getVideoView(this.playerActivity).start();
                    MyPlayerActivity.setBusy(this.playerActivity, false);
                }
            } catch (Exception e) {
                // If start throws, the exception is printed and swallowed, and the busy flag keeps
                // its previous value.
                e.printStackTrace();
            }
        } else if (what == MSG_RESET_PLAYER) {
            MyPlayerActivity.callStartTvBusPlayer(this.playerActivity, MyPlayerActivity.getTvBusType(this.playerActivity));
        } else if (what == MSG_HIDE_LOADING && MyPlayerActivity.getLoadingLayout(this.playerActivity).getVisibility() == View.VISIBLE) {
            MyPlayerActivity.getInfoBanner(this.playerActivity).hide(this.playerActivity, this.playerActivity, MyPlayerActivity.getLoadingLayout(this.playerActivity));
        }
    }
}
