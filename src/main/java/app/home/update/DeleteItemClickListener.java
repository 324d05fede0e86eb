/*
 * Handles the delete button in a History3Activity item popup. It deletes the database row whose id
 * is the item's sid, removes the item at the stored position from the shared list, pushes that
 * list back to the adapter and closes the popup.
 */
package app.home.update;

import android.view.View;
import android.widget.PopupWindow;

import com.calvemex.android.activity.History3Activity;
import com.calvemex.android.newhome.model.ItemEntryBean;

import app.data.local.db.helper.DatabaseManager;

import java.util.List;

// 弹出菜单中删除按钮的点击监听器：删除该条记录并刷新列表
public class DeleteItemClickListener implements View.OnClickListener {
    public final History3Activity activity;
    /**
     * Raw list shared with the activity. The entry at position is cast to ItemEntryBean.
     */
    public final List items;
    public final int position;
    public final PopupWindow popupWindow;

    public DeleteItemClickListener(History3Activity activity, List items, int position, PopupWindow popupWindow) {
        this.activity = activity;
        this.items = items;
        this.position = position;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // Any exception, such as a position outside the list, is printed and leaves the popup
        // open.
        try {
            DatabaseManager.getInstance(History3Activity.getContext(activity))
                    .deleteById(String.valueOf(((ItemEntryBean) items.get(position)).getSid()));
            items.remove(position);
            History3Activity.getAdapter(activity).setData(items);
            popupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
