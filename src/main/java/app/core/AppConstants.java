/*
 * Holds app-wide mutable settings, the CDN base URL and the broadcast action names.
 */
package app.core;

public class AppConstants {
    public static String packageName = "com.yby.v10.rh.tv";
    /**
     * sourceKey and channelId copy packageName once, at class load; changing packageName later
     * does not change them.
     */
    public static String sourceKey = packageName;
    public static String channelId = packageName;
    /**
     * Null until set elsewhere.
     */
    public static String userAgentTag;
    public static String deviceIdTag;
    public static String lineSelection = "1";

    public static class CdnConfig {
        public static String baseUrl = "";
    }

    public static class BroadcastActions {
        public static final String ACTION_UPDATE = "com.yby.v10.rh.tv.ACTION_UPDATE";
        public static final String ACTION_INSTALL = "com.yby.v10.rh.tv.ACTION_INSTALL";
        public static final String ACTION_HISTORY = "com.yby.v10.rh.tv.ACTION_HISTORY";
    }
}
