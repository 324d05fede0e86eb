/*
 * Keeps one lazily created default MMKV instance and reads and writes strings through it.
 * getString returns defVal when the key is absent.
 */
package app.util;

import com.tencent.mmkv.MMKV;

public class MmkvUtils {
    public static MMKV kvInstance;

    public static MMKV getKv() {
        // The first call creates and caches the default instance, and later calls reuse it.
        if(kvInstance == null) {
            kvInstance = MMKV.defaultMMKV();
        }
        return kvInstance;
    }

    public static String getString(String key, String defVal) {
        return getKv().decodeString(key, defVal);
    }

    public static void putString(String key, String value) {
        getKv().encode(key, value);
    }
}
