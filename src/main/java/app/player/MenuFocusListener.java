/*
 * Focus listener that switches the background of the activity's choice-TV button. The highlighted
 * drawable is used while the watched view has focus, and the normal one after it loses focus.
 */
package app.player;

import android.annotation.SuppressLint;
import android.view.View;

import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v10.rh.tv.R;

public class MenuFocusListener implements View.OnFocusChangeListener {

    public final PBMyPlayerActivity activity;

    public MenuFocusListener(PBMyPlayerActivity activity) {
        this.activity = activity;
    }

    /**
     * View.setBackground needs API level 16, hence the lint suppression.
     */
    @SuppressLint("NewApi")
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            PBMyPlayerActivity.getChoiceTvButton(activity).setBackground(activity.getResources().getDrawable(R.drawable.menu_icon_click));
        } else {
            PBMyPlayerActivity.getChoiceTvButton(activity).setBackground(activity.getResources().getDrawable(R.drawable.menu_icon_nor));
        }
    }
}
