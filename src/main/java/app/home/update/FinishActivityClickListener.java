/*
 * Closes the HistoryActivity when clicked. No state is saved or cleared first.
 */
package app.home.update;

import android.view.View;

import com.calvemex.android.activity.HistoryActivity;

// 点击后关闭页面
public class FinishActivityClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public FinishActivityClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
