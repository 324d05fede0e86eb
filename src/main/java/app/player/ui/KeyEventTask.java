package app.player.ui;

import android.app.Instrumentation;

import com.live.palyer.MyPlayerActivity;

/**
 * Runnable that injects a synthetic key press for the given key code.
 */
public class KeyEventTask implements Runnable {

    public final MyPlayerActivity activity;
    public final int keyCode;

    public KeyEventTask(MyPlayerActivity activity, int keyCode) {
        this.activity = activity;
        this.keyCode = keyCode;
    }

    @Override
    public void run() {
        try {
            // sendKeyDownUpSync blocks until the event is handled and cannot be called on the main
            // thread. Failures are only printed.
            new Instrumentation().sendKeyDownUpSync(keyCode);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
