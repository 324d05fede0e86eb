/*
 * Click handler for HistoryActivity whose onClick is empty. Attaching it gives a view a listener
 * that has no effect.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.HistoryActivity;

// 点击时不做任何处理
public class EmptyClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public EmptyClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
    }
}
