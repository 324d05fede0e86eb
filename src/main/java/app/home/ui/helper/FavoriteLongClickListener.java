/*
 * On long press, stores the sid of the program at that position as the activity's selected id and
 * opens the delete dialog; the dialog's submit handler later deletes by that id.
 */
package app.home.ui.helper;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.FavoriteActivity;

// 长按收藏项时记下其 sid 并弹出删除确认框
public class FavoriteLongClickListener implements AdapterView.OnItemLongClickListener {
    public final FavoriteActivity activity;

    public FavoriteLongClickListener(FavoriteActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        FavoriteActivity.setSelectedId(activity, activity.programs.get(position).getSid());
        FavoriteActivity.showDeleteDialogFor(activity);
        // Returning true consumes the long press, so no item click follows.
        return true;
    }
}
