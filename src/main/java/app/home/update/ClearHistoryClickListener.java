/*
 * Deletes every Model_history row through DatabaseManager, then has HistoryActivity reload its
 * list so the view shows the emptied table right after the click.
 */
package app.home.update;

import android.view.View;

import com.ev.player.model.Model_history;
import com.calvemex.android.activity.HistoryActivity;

import app.data.local.db.helper.DatabaseManager;

// 清空历史记录并刷新列表
public class ClearHistoryClickListener implements View.OnClickListener {
    public final HistoryActivity activity;

    public ClearHistoryClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DatabaseManager.getInstance(activity.getBaseContext()).deleteAll(Model_history.class);
        HistoryActivity.reloadList(activity);
    }
}
