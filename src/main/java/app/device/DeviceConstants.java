/*
 * Exposes the device model name from Build.MODEL, read once at class load.
 */
package app.device;

import android.os.Build;

public class DeviceConstants {
    public static final String MODEL = Build.MODEL;
}
