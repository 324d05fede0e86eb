/*
 * Process-wide configuration held in static fields. loadSettings copies endpoint and key strings
 * from string resources into this class and into two others; every other field keeps its Java
 * default until assigned. Only the host cache is built for concurrent use, as a ConcurrentHashMap.
 */
package app.remote;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.yby.v10.rh.tv.R;

import app.core.AppConstants;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class AppConfig {
    /**
     * Tag under which log() writes its debug lines.
     */
    public static final String TAG = "AppConfig";

    /**
     * Unassigned numbers start at 0 and references at null, so readers must allow for the unset
     * value.
     */
    public static long timeOffset;
    public static int pkgId;
    public static String baseUrl;
    /**
     * Hostname-to-IP map that DnsInterceptor reads during lookups; ConcurrentHashMap lets those
     * reads run alongside writes without locking, and it throws NullPointerException for a null
     * key or value.
     */
    public static Map<String, String> domainCache = new ConcurrentHashMap<>();
    /**
     * Points at the same map object, not a copy: a put through either name is visible through the
     * other while neither field is reassigned.
     */
    public static Map<String, String> resolvedHosts = domainCache;

    /**
     * These lists start empty rather than null, so callers can iterate or add without a null
     * check; ArrayList itself is not synchronized.
     */
    public static List<String> cf_control_urls = new ArrayList<>();
    public static List<String> bs_auth_urls = new ArrayList<>();
    public static List<String> vod_config_urls = new ArrayList<>();

    /**
     * Flags start false and strings null until some code assigns them.
     */
    public static boolean isopsauth;
    public static boolean dl_tracker_https;
    public static String opsAuth;
    public static String cf_utc;
    public static String dl_config;
    public static String update;
    public static String update2;
    public static String ad;
    public static String epg_list;
    public static String search;
    public static String second_left;
    public static String second_left_aws;
    public static String second_right;
    public static String second_right_aws;
    public static String pb_left;
    public static String pb_left_aws;
    public static String pb_date;
    public static String pb_date_aws;
    public static String home_type2;
    public static String home_item_content;
    public static String server_qrcode_big;
    public static String pbContentUrl;
    public static String pbContentAwsUrl;
    public static String live_list;
    public static String liveListAwsUrl;
    public static String trackerDomain;
    public static String searchBaseUrl;
    public static String qrCodeUrl;
    public static String imageHost;
    public static String forwardedFor;
    public static String ipAddress;
    public static String leftFilePrefix;

    /**
     * Set by loadSettings from string resources; null until it has run.
     */
    public static String configUrl;
    public static String googleConfigUrl;
    public static String serverConfigUrl;
    public static String timeUrl;
    public static String dnsUrl2;
    public static String ipQueryUrl;
    public static String exitQrUrl;
    public static String cryptoKey;
    public static String pingTarget;
    public static String testStreamUrl;
    public static String opsAuthUrl;

    /**
     * Key strings, also read from resources by loadSettings.
     */
    public static String secretKey;
    public static String aesKey;
    public static String decryptKey;

    /**
     * Mode and UI state flags with default values; topLayout keeps a view reference for as long as
     * the field holds it.
     */
    public static boolean isLiveMode;
    public static boolean liveListLoaded;
    public static boolean isActive;
    public static boolean useHttp;
    public static boolean useHttpReplay;
    public static boolean httpReplayEnabled;
    public static boolean liveFullscreen;
    public static boolean focusOnTypeList;
    public static boolean showTitleEnabled;
    public static boolean titleHidden;
    public static int downloadProgress;
    public static int pointMode;
    public static int selectedPosition;
    public static String selectedPoint;
    public static String firstPoint;
    public static String homeVodInfo;
    public static String currentVodInfo;
    /**
     * The only field here with an initial value.
     */
    public static String vodCacheKey = "vod_cache";
    public static String defaultHost;
    public static String vodCode;
    public static String listRegion;
    public static View topLayout;

    /**
     * Device identity strings grouped under their own static holder; null until assigned.
     */
    public static class NetworkInfo {
        public static String mac;
        public static String cpuId;
        public static String MODEL;
        public static String buildDate;
        public static String packageName;
        public static String version;
        public static String sn;
    }

    public static class DeviceInfo {
        public static String serialNo;
    }

    /**
     * String.valueOf turns a null message into the text "null" before it reaches Log.d.
     */
    public static void log(String msg) {
        Log.d(TAG, String.valueOf(msg));
    }

    /**
     * Must run, with any Context, before code reads these fields; besides this class it sets
     * DomainResolver.googleDnsUrl and AppConstants.CdnConfig.baseUrl. A missing resource makes
     * getString throw Resources.NotFoundException, and fields assigned before that point keep
     * their new values.
     */
    public static void loadSettings(Context context) {
        configUrl = context.getString(R.string.setting_config_url);
        googleConfigUrl = context.getString(R.string.setting_config_url_google);
        serverConfigUrl = context.getString(R.string.setting_config_url_server);
        timeUrl = context.getString(R.string.setting_time_url);
        DomainResolver.googleDnsUrl = context.getString(R.string.setting_dns_url);
        dnsUrl2 = context.getString(R.string.setting_dns_url2);
        ipQueryUrl = context.getString(R.string.setting_ip_query_url);
        cryptoKey = context.getString(R.string.setting_crypto_key);
        secretKey = context.getString(R.string.setting_secret_key);
        AppConstants.CdnConfig.baseUrl = context.getString(R.string.setting_cdn_base_url);
        decryptKey = context.getString(R.string.setting_cache_key);
        pingTarget = context.getString(R.string.setting_ping_target);
        testStreamUrl = context.getString(R.string.setting_test_stream_url);
        exitQrUrl = context.getString(R.string.setting_exit_qr_url);
        aesKey = context.getString(R.string.setting_aes_key);
        opsAuthUrl = context.getString(R.string.setting_ops_auth_url);
    }

    public static boolean isHttpUrl(String url) {
        return !TextUtils.isEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }
}
