package app.util;

import android.view.KeyEvent;
import android.view.View;

public class PopupBackKeyListener implements View.OnKeyListener {
    public final CustomPopupWindow popup;
    public PopupBackKeyListener(CustomPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View view, int i, KeyEvent keyEvent) {
        if (i == KeyEvent.KEYCODE_BACK) {
            CustomPopupWindow.getPopupWindow(popup).dismiss();
            return true;
        }
        return false;
    }
}
