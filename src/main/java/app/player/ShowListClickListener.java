/*
 * Click listener that opens the episode list. It hides the top panel, shows the list panel, marks
 * the touch controls shown and focuses the video grid on the current index, the same steps
 * ListTouchListener runs when a touch is released.
 */
package app.player;

import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

public class ShowListClickListener implements View.OnClickListener {

    public final PBMyPlayerActivity activity;

    public ShowListClickListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        PBMyPlayerActivity.invokeSendTopPanel(activity, false);
        PBMyPlayerActivity.invokeSendListPanel(activity, true);
        PBMyPlayerActivity.setTouchControlsShown(activity, true);
        PBMyPlayerActivity.getVideoGrid(activity).requestFocus();
        PBMyPlayerActivity.getVideoGrid(activity).setSelection(PBMyPlayerActivity.getCurrentIndex(activity));
    }
}
