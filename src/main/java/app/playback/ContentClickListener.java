/*
 * Starts playback of the clicked programme by passing its list position to startPlayer; the row
 * view and id are not used.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

public class ContentClickListener implements AdapterView.OnItemClickListener {

    public final PlayBackActivity activity;

    public ContentClickListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        activity.startPlayer(position);
    }
}
