/*
 * Cancel handler for a History3Activity popup. It only dismisses the given PopupWindow, and a null
 * or hidden window makes the click do nothing.
 */
package app.home.update;

import android.view.View;
import android.widget.PopupWindow;

import com.calvemex.android.activity.History3Activity;

// 关闭弹出菜单
public class DismissPopupClickListener implements View.OnClickListener {
    public final History3Activity activity;
    public final PopupWindow popupWindow;

    public DismissPopupClickListener(History3Activity activity, PopupWindow popupWindow) {
        this.activity = activity;
        this.popupWindow = popupWindow;
    }

    @Override
    public void onClick(View view) {
        if (popupWindow != null && popupWindow.isShowing()) {
            popupWindow.dismiss();
        }
    }
}
