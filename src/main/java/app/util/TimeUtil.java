/*
 * Helpers that recognise TLS failures caused by a wrong device clock, turn an HTTP date into local
 * time, and turn that into the argument form the date command takes. The US locale is fixed so day
 * and month names parse regardless of the device language.
 */
package app.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

public class TimeUtil {

    /**
     * Matches the messages of a TLS handshake refused because the device clock is outside the
     * certificate's validity, e.g. "Chain validation failed" or "timestamp check failed".
     */
    public static boolean isClockError(String msg) {
        return msg != null && (msg.contains("Chain validation failed") || msg.contains("timestamp check failed")
                || msg.contains("CertificateExpiredException") || msg.contains("CertificateNotYetValidException"));
    }

    /**
     * An HTTP date header ("Tue, 15 Dec 2026 01:34:40 GMT") as local time, "2026-12-15 01:34:40".
     */
    public static String toLocalZone(String gmtDate) throws ParseException {
        SimpleDateFormat gmt = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss zzz", Locale.US);
        gmt.setTimeZone(TimeZone.getTimeZone("GMT"));
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        local.setTimeZone(TimeZone.getDefault());
        // Parsing yields an instant, and the second formatter renders it in the device's default
        // zone.
        return local.format(gmt.parse(gmtDate));
    }

    /**
     * Local time as the argument of the shell's date command, MMDDhhmmCCYY.ss.
     */
    public static String formatForSu(String localTime) throws ParseException {
        // The input is read in the default zone and written back in it, so only the field order
        // changes: month, day, hour, minute, year, then seconds after the dot.
        SimpleDateFormat local = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
        return new SimpleDateFormat("MMddHHmmyyyy.ss", Locale.US).format(local.parse(localTime));
    }
}
