/*
 * On long press, hands the position and the activity's current list to the activity's delete
 * dialog, and returns true so the press is consumed.
 */
package app.home.ui.helper;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Collect3Activity;

// 长按收藏项时弹出删除确认框
public class GridItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final Collect3Activity activity;

    public GridItemLongClickListener(Collect3Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        Collect3Activity.showDeleteDialogFor(activity, position, Collect3Activity.getList(activity));
        return true;
    }
}
