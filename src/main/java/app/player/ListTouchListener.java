/*
 * Touch listener for the list trigger. Down and move events do nothing. On ACTION_UP it hides the
 * top panel, shows the list panel, marks the touch controls shown, and moves focus and selection
 * in the video grid to the current index. It always returns false, so the view's own touch
 * handling still runs.
 */
package app.player;

import android.view.MotionEvent;
import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;

public class ListTouchListener implements View.OnTouchListener {

    public final PBMyPlayerActivity activity;

    public ListTouchListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                break;
            case MotionEvent.ACTION_MOVE:
                break;
            case MotionEvent.ACTION_UP:
                PBMyPlayerActivity.invokeSendTopPanel(activity, false);
                PBMyPlayerActivity.invokeSendListPanel(activity, true);
                PBMyPlayerActivity.setTouchControlsShown(activity, true);
                PBMyPlayerActivity.getVideoGrid(activity).requestFocus();
                PBMyPlayerActivity.getVideoGrid(activity).setSelection(PBMyPlayerActivity.getCurrentIndex(activity));
                break;
        }
        return false;
    }
}
