/*
 * Handler that hides the playback screen's loading animation when it receives msgContentFailed;
 * every other message goes only to the base handleMessage.
 */
package app.playback;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.jalderen.PlayBackActivity;

/**
 * msgContentFailed hides the loading animation after a failed programme request.
 */
public class UiHandler extends Handler {

    public final PlayBackActivity activity;

    /**
     * The base constructor is called without a looper, so the handler uses the looper of the
     * thread that builds it.
     */
    public UiHandler(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == activity.msgContentFailed) {
            activity.loadingAnim.setVisibility(View.GONE);
        }
        super.handleMessage(msg);
    }
}
