/*
 * Key listener that CustomPopupWindow.build installs on the content view in non-simple mode. Back
 * dismisses the popup, which leads to CustomPopupWindow.onDismiss. The event is consumed, and
 * every other key returns false so normal handling continues.
 */
package app.util;

import android.view.KeyEvent;
import android.view.View;

public class PopupBackKeyListener implements View.OnKeyListener {
    public final CustomPopupWindow popup;
    public PopupBackKeyListener(CustomPopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // This matches both the down and up events for Back, and each one calls dismiss.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            CustomPopupWindow.getPopupWindow(popup).dismiss();
            return true;
        }
        return false;
    }
}
