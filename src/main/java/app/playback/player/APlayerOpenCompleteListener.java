/*
 * Counts APlayer open failures in activity.retryCount, then schedules a delayed retry or gives up.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

/**
 * A failed open is tried again (playHandler message 5, switch play) up to three times, 2 s apart;
 * after that the loading animation is hidden.
 */
public class APlayerOpenCompleteListener implements APlayerAndroid.OnOpenCompleteListener {

    public final PBMyPlayerActivity activity;

    public APlayerOpenCompleteListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpenComplete(boolean isOpenSuccess) {
        if (isOpenSuccess) {
            return;
        }
        System.out.println("---==aplayer open failed " + activity.retryCount);
        // retryCount values 0, 1 and 2 each schedule a retry, so the fourth failure in a row stops
        // here; APlayerOpenSuccessListener resets the count to 0.
        if (activity.retryCount < 3) {
            activity.retryCount++;
            PBMyPlayerActivity.getPlayHandler(activity).sendEmptyMessageDelayed(5, 2000L);
        } else {
            activity.setControlsVisible(false);
        }
    }
}
