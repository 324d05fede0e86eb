/*
 * Tells whether the app runs in television UI mode, using UiModeManager.
 */
package app.device;

import android.app.UiModeManager;
import android.content.Context;
import android.content.res.Configuration;

public class DeviceCapability {

    /**
     * True on a TV device (television UI mode).
     */
    public static boolean checkCapability(Context context) {
        UiModeManager uiModeManager = (UiModeManager) context.getSystemService(Context.UI_MODE_SERVICE);
        // A missing UiModeManager service counts as not a TV.
        return uiModeManager != null && uiModeManager.getCurrentModeType() == Configuration.UI_MODE_TYPE_TELEVISION;
    }
}
