/*
 * Deletes the favorite at one position of a shared list. It finds the stored favorite by the
 * item's sid and removes it from the store. It then drops the item from the list, refreshes the
 * activity's adapter and closes the popup. The list, position and popup are fixed at construction,
 * so each instance belongs to one showing of the dialog.
 */
package app.home.ui.helper;

import android.view.View;
import android.widget.PopupWindow;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.Collect3Activity;
import com.calvemex.android.newhome.model.ItemEntryBean;

import app.data.local.db.helper.DatabaseManager;

import java.util.List;

// 删除确认框的确定按钮：删除该收藏并刷新列表
public class DeleteSubmitListener implements View.OnClickListener {
    public final Collect3Activity activity;
    public final List data;
    public final int position;
    public final PopupWindow popupWindow;

    public DeleteSubmitListener(Collect3Activity activity, List data, int position, PopupWindow popupWindow) {
        this.activity = activity;
        this.data = data;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // An exception at any step skips every step after it and is only printed.
        try {
            DatabaseManager store = DatabaseManager.getFavoriteStore(Collect3Activity.getContext(activity));
            // The sid is converted with String.valueOf because the store is queried by a string
            // id.
            VodProgram program = store.findFavorite(String.valueOf(((ItemEntryBean) data.get(position)).getSid()));
            store.removeFavorite(program.getId());
            data.remove(position);
            Collect3Activity.getAdapter(activity).notifyDataSetChanged();
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
