/*
 * Starts asynchronous preparation of the activity's ijk player; any exception is printed and
 * swallowed so the running thread carries on.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;

public class IjkPrepareRunnable implements Runnable {

    public final PBMyPlayerActivity activity;

    public IjkPrepareRunnable(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        try {
            // A null mPlayer also lands in the catch below.
            activity.mPlayer.prepareAsync();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
