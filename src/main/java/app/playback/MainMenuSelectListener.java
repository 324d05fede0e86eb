/*
 * Both callbacks are empty, so moving over the groups neither loads channels nor changes
 * selectedChannelIndex; only MainMenuClickListener changes them.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * Moving over the groups only moves the focus; the shown channels change on a click.
 */
public class MainMenuSelectListener implements AdapterView.OnItemSelectedListener {

    public final PlayBackActivity activity;

    public MainMenuSelectListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
