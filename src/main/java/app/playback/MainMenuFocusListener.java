/*
 * When the group list gains focus, its selection jumps to selectedChannelIndex, the group last
 * opened by a click; losing focus does nothing.
 */
package app.playback;

import android.view.View;

import com.jalderen.PlayBackActivity;

/**
 * The group list gets focus on the group whose channels are shown.
 */
public class MainMenuFocusListener implements View.OnFocusChangeListener {

    public final PlayBackActivity activity;

    public MainMenuFocusListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            activity.mainMenuList.setSelection(activity.selectedChannelIndex);
        }
    }
}
