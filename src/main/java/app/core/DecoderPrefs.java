/*
 * Reads and stores the decoder mode in preferences under jiema_mode.
 */
package app.core;

import android.content.Context;

import app.util2.PrefsUtil;

/**
 * The decoder choice: "yingjie" or "ruanjie" (the default).
 */
public class DecoderPrefs {
    public static final String KEY_JIEMA_MODE = "jiema_mode";

    public static String getJiemaMode(Context context) {
        // The stored value is cast to String; when nothing is stored, "ruanjie" is returned.
        return (String) PrefsUtil.getPref(context, KEY_JIEMA_MODE, "ruanjie");
    }

    public static void setJiemaMode(Context context, String mode) {
        PrefsUtil.putPref(context, KEY_JIEMA_MODE, mode);
    }
}
