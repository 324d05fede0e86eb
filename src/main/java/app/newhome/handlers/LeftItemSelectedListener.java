/*
 * Debounces selection in the left list through the screen's handler: each new row cancels the
 * pending switch message and queues one of its own, with the row in arg1.
 */
package app.newhome.handlers;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.newhome.NewSecondStarActivity;

/**
 * D-pad selection in the left list switches the category after 500 ms, as a click does; only the
 * last selection within that time is loaded.
 */
public class LeftItemSelectedListener implements AdapterView.OnItemSelectedListener {
    public final NewSecondStarActivity activity;

    public LeftItemSelectedListener(NewSecondStarActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        // mPosition is updated at once, so selecting the row it already holds schedules nothing;
        // moving from row 2 to 3 and back to 2 within 500 ms still queues a switch to 2.
        if (activity.mPosition != position) {
            activity.mHandler.removeMessages(activity.msgCodeSelect);
            Message message = activity.mHandler.obtainMessage();
            message.arg1 = position;
            message.what = activity.msgCodeSelect;
            activity.mHandler.sendMessageDelayed(message, 500);
            activity.mPosition = position;
        }
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
