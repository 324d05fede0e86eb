/*
 * Parses yyyy-MM-dd HH:mm:ss in the default time zone to epoch milliseconds; null or malformed
 * input returns 0.
 */
package app.player.ui.util;

import java.text.SimpleDateFormat;
import java.util.Locale;

public class TimeConverter {
    public static long toMillis(String time) {
        try {
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).parse(time).getTime();
        } catch (Exception e) {
            return 0L;
        }
    }
}
