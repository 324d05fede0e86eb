/*
 * Holds a global log tag and debug switch, on by default; log prints a throwable's stack trace
 * only while debugging is enabled.
 */
package com.lzy.okgo.util;

public class Logger {

    public static String tag = "OkHttpUtils";
    public static boolean debugEnabled = true;

    public static void config(String tag, boolean debugEnabled) {
        Logger.tag = tag;
        Logger.debugEnabled = debugEnabled;
    }

    public static void setDebug(boolean debug) {
        config(tag, debug);
    }

    public static void log(Throwable e) {
        if (debugEnabled) {
            e.printStackTrace();
        }
    }
}
