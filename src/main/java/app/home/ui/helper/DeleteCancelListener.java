/*
 * Dismisses the popup window it was built with whenever the clicked view fires.
 */
package app.home.ui.helper;

import android.view.View;
import android.widget.PopupWindow;

import com.calvemex.android.activity.Collect3Activity;

// 关闭删除确认框
public class DeleteCancelListener implements View.OnClickListener {
    public final Collect3Activity activity;
    public final PopupWindow popupWindow;

    public DeleteCancelListener(Collect3Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        // A null popup or one already hidden is left alone, so repeated clicks do nothing.
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
