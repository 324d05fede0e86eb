/*
 * Both selection callbacks have empty bodies, so moving focus across the programme list starts no
 * request and changes no state.
 */
package app.playback;

import android.view.View;
import android.widget.AdapterView;

import com.jalderen.PlayBackActivity;

/**
 * Moving over the programmes changes nothing; a click plays one.
 */
public class ContentSelectListener implements AdapterView.OnItemSelectedListener {

    public final PlayBackActivity activity;

    public ContentSelectListener(PlayBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
