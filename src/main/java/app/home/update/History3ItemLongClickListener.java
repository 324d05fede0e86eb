/*
 * Long-press handler for the History3Activity list. It asks the activity to show its popup for the
 * pressed position and the activity's item list. Returning true consumes the long press, so no
 * item click follows it.
 */
package app.home.update;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.History3Activity;

// 长按列表项时弹出操作菜单
public class History3ItemLongClickListener implements AdapterView.OnItemLongClickListener {
    public final History3Activity activity;

    public History3ItemLongClickListener(History3Activity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        History3Activity.showPopup(activity, position, History3Activity.getItems(activity));
        return true;
    }
}
