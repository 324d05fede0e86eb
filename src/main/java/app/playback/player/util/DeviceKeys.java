/*
 * Reads the key string from the app's resources through the application singleton, so no activity
 * is needed.
 */
package app.playback.player.util;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

/**
 * The device key the slice server commands are signed with, from the settings.
 */
public class DeviceKeys {

    public static String getKey() {
        return MyApplication.getInstance().getString(R.string.setting_device_key);
    }
}
