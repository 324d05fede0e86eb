/*
 * Returns a device serial: the Serial line of /proc/cpuinfo if present, else ANDROID_ID, else a
 * fixed string of zeros.
 */
package app.device;

import android.content.Context;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;

public class CpuSerial {

    public static String getSerial(Context context) {
        try (BufferedReader reader = new BufferedReader(new FileReader("/proc/cpuinfo"))) {
            String line;
            while ((line = reader.readLine()) != null) {
                if (line.startsWith("Serial")) {
                    // Takes the value after the first colon, trimmed; with no colon, indexOf gives
                    // -1 and the whole line is returned trimmed.
                    return line.substring(line.indexOf(':') + 1).trim();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return androidId == null ? "0000000000000000" : androidId;
    }
}
