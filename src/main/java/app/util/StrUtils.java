/*
 * Null-tolerant string checks and a strip by character set.
 */
package app.util;

import android.text.TextUtils;

public class StrUtils {

    public static boolean isEmpty(String str) {
        return TextUtils.isEmpty(str);
    }

    public static boolean isBlank(String str) {
        // Blank also covers strings made only of spaces or other characters up to U+0020, which
        // trim removes.
        return str == null || str.trim().isEmpty();
    }

    public static String strip(String str, String stripChars) {
        if (isEmpty(str)) {
            return str;
        }
        int start = 0;
        int end = str.length();
        // Each end is trimmed while its character appears in stripChars: strip("--ab-", "-") gives
        // "ab", and a string made only of such characters gives an empty string.
        while (start < end && stripChars.indexOf(str.charAt(start)) >= 0) {
            start++;
        }
        while (end > start && stripChars.indexOf(str.charAt(end - 1)) >= 0) {
            end--;
        }
        return str.substring(start, end);
    }
}
