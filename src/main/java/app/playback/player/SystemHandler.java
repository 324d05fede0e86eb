/*
 * Runs system-player calls on the thread of the looper it was created on, taking the stream text
 * from msg.obj.
 */
package app.playback.player;

import android.os.Handler;
import android.os.Message;

import com.jalderen.player.PBMyPlayerActivity;

/**
 * System player orders from PlayerOpenHandler: 1 and 2 start playing msg.obj, 3 and 4 switch to it.
 */
public class SystemHandler extends Handler {

    public final PBMyPlayerActivity activity;

    public SystemHandler(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
            case 2:
                // toString is called on msg.obj, so these codes need a non-null obj or this
                // throws.
                activity.playWithSystemPlayer(msg.obj.toString());
                break;
            case 3:
            case 4:
                activity.switchWithSystemPlayer(msg.obj.toString());
                break;
            // Any other code is ignored.
            default:
                break;
        }
        // Handler's own handleMessage does nothing, so this adds no behaviour.
        super.handleMessage(msg);
    }
}
