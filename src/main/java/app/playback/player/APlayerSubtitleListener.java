/*
 * Receives subtitle lines from APlayer and prints each one to standard output behind a marker
 * prefix; nothing is drawn on screen.
 */
package app.playback.player;

import com.jalderen.player.PBMyPlayerActivity;
import com.veltato.aplayerandroid.APlayerAndroid;

/**
 * Catch-up programmes carry no subtitles; a reported line is only logged.
 */
public class APlayerSubtitleListener implements APlayerAndroid.OnShowSubtitleListener {

    public final PBMyPlayerActivity activity;

    public APlayerSubtitleListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onShowSubtitle(String subtitle) {
        // A null line prints as the word null, since string concatenation accepts null.
        System.out.println("---==subtitle " + subtitle);
    }
}
