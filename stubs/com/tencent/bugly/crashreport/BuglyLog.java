/*
 * Stand-in for the crash reporting SDK's log cache (a remote service, see CrashReport).
 */
package com.tencent.bugly.crashreport;

public class BuglyLog {
    private static int cacheSize;

    public static void setCache(int size) {
        // Stored only; Bugly sizes its log cache with it.
        cacheSize = size;
    }
}
