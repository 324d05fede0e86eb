package app.common.base.util;

import d.h.a.a.e_2;

public class DeviceInfo {

    /**
     * The user id is the device MAC, as crash reporting uses it.
     */
    public static String getUserId() {
        return e_2.getMac();
    }
}
