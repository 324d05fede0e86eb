/*
 * Applies the same back-key rule as Update2DismissListener, for the dialog of
 * StartupUpgradeCallback. When the update isn't forced, a first back press that isn't a key-up
 * marks config loaded on callback.activity and sends 6. It returns false in every case.
 */
package app.home.update;

import android.view.KeyEvent;

import com.calvemex.android.activity.IndexActivity;

import app.home.dialog.BaseDialog;

public class UpdateDismissListener implements BaseDialog.OnKeyListener {
    public final StartupUpgradeCallback callback;
    public final boolean forceUpdate;

    public UpdateDismissListener(StartupUpgradeCallback callback, boolean forceUpdate) {
        this.callback = callback;
        this.forceUpdate = forceUpdate;
    }

    @Override
    public boolean onKey(BaseDialog dialog, KeyEvent keyEvent) {
        if (!this.forceUpdate) {
            if (keyEvent.getKeyCode() == KeyEvent.KEYCODE_BACK && keyEvent.getRepeatCount() == 0 && keyEvent.getAction() != KeyEvent.ACTION_UP) {
                IndexActivity.setConfigLoaded(this.callback.activity, true);
                IndexActivity.getHandler(this.callback.activity).sendEmptyMessage(6);
            }
        }
        return false;
    }
}
