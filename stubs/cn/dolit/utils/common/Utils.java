/*
 * Stand-in for the P2P SDK's utilities (native SDK, not served): byte counts as text for the logs.
 */
package cn.dolit.utils.common;

import java.util.Locale;

public class Utils {

    public static String getDisplayFileSize(long size) {
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        double value = size;
        int unit = 0;
        while (Math.abs(value) >= 1024 && unit < units.length - 1) {
            value /= 1024;
            unit++;
        }
        return unit == 0 ? size + " B" : String.format(Locale.US, "%.2f %s", value, units[unit]);
    }
}
