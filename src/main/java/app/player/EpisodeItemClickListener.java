/*
 * Handles a tap on an entry in the activity's video list. When the tapped position differs from
 * the current index, it stores the new index and the matching video, hides the list and top
 * panels, and starts playing that video.
 */
package app.player;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.player.PBMyPlayerActivity;

public class EpisodeItemClickListener implements AdapterView.OnItemClickListener {

    public final PBMyPlayerActivity activity;

    public EpisodeItemClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        if (DebugFlags.debug) {
            System.out.println("click  position = " + position);
        }
        // Tapping the entry that is already current returns early, so the panels stay as they are
        // and playback does not restart.
        if (PBMyPlayerActivity.getCurrentIndex(activity) == position)       // without change position, do nothing
            return;
        PBMyPlayerActivity.setCurrentIndex(activity, position);
        // The video is read back through the index just stored, which keeps the index and the
        // video in step. The position is used directly as an index into getVodVideos.
        PBMyPlayerActivity.setCurrentVideo(activity, PBMyPlayerActivity.getVodVideos(activity)
                .get(PBMyPlayerActivity.getCurrentIndex(activity)));
        PBMyPlayerActivity.invokeSendListPanel(activity, false);
        PBMyPlayerActivity.invokeSendTopPanel(activity, false);
        PBMyPlayerActivity.invokePlayCurrent(activity);
    }
}
