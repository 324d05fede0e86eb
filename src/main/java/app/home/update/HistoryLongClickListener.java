/*
 * Long-press on a HistoryActivity row deletes that row at once by subcatid, turns list clicks off,
 * reloads the list and calls showEmptyTip. It returns false, so the long press is not consumed;
 * ClickableResetTimer's setClickable(true) turns clicks back on.
 */
package app.home.update;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.HistoryActivity;

import app.data.local.db.helper.DatabaseManager;

// 历史列表项的长按监听器，长按时删除该项
public class HistoryLongClickListener implements AdapterView.OnItemLongClickListener {
    public final HistoryActivity activity;

    public HistoryLongClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Clicks go off before the delete, and the row to delete is read from historyItems before
        // reloadList replaces what the list shows.
        activity.historyView.setClickable(false);
        DatabaseManager.getInstance(activity.getBaseContext())
                .deleteById(activity.historyItems.get(position).getSubcatid());
        HistoryActivity.reloadList(activity);
        HistoryActivity.showEmptyTip(activity);
        return false;
    }
}
