/*
 * Supplies the user id by returning the device MAC from MacAddress.
 */
package app.common.base.util;

import app.device.MacAddress;

public class DeviceInfo {

    /**
     * The user id is the device MAC, as crash reporting uses it.
     */
    public static String getUserId() {
        return MacAddress.getMac();
    }
}
