/*
 * Stand-in for the crash reporting SDK (a remote service; the served SDK calls its own servers):
 * keeps the strategy and user id, and writes caught exceptions to the log instead of uploading them.
 */
package com.tencent.bugly.crashreport;

import android.content.Context;
import android.util.Log;

public class CrashReport {
    public static final String TAG = "CrashReport";
    private static UserStrategy strategy;
    private static String userId;
    private static boolean developmentDevice;

    /**
     * Only the strategy is kept and appId and debug are ignored; no handler for uncaught
     * exceptions is installed, whereas Bugly's initCrashReport registers one to report crashes.
     */
    public static void initCrashReport(Context context, String appId, boolean debug, UserStrategy userStrategy) {
        strategy = userStrategy;
        Log.i(TAG, "crash reporting started for " + userStrategy.appPackageName + " " + userStrategy.appVersion);
    }

    public static void setIsDevelopmentDevice(Context context, boolean isDevelopmentDevice) {
        developmentDevice = isDevelopmentDevice;
    }

    public static void setUserId(String id) {
        userId = id;
    }

    public static void postCatchedException(Throwable throwable) {
        Log.w(TAG, "caught exception (user " + userId + ")", throwable);
    }

    public static class UserStrategy {
        String appChannel;
        String appVersion;
        String appPackageName;

        public UserStrategy(Context context) {
        }

        public void setAppChannel(String channel) {
            this.appChannel = channel;
        }

        public void setAppVersion(String version) {
            this.appVersion = version;
        }

        public void setAppPackageName(String packageName) {
            this.appPackageName = packageName;
        }
    }
}
