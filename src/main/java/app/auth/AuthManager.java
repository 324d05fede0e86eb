/*
 * Runs device authentication against one of two backends and reports the outcome to the caller's
 * Handler. startAuth picks either the ops path or the cf path. The ops path is requestOpsAuth,
 * with one DNS-resolved retry through retryDnsAuth. The cf path is startCfUtcCheck for server
 * time, then requestCfControlAt walking cf_control_urls one index at a time. Every path that gets
 * a decrypted body ends in parseAuthResponse, which writes package, channel and player settings
 * into AppConfig, MyApplication and preferences. The callback classes re-enter through the static
 * forward methods, and outcomes reach the Handler through postResult as what codes 6, 22, 23 or
 * 10003.
 */
package app.auth;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Base64;

import com.veldavia.http.model.StbAuthModel;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.tencent.bugly.crashreport.CrashReport;

import app.device.DeviceCapability;
import com.google.gson.Gson;
import app.log.DebugLog;
import okhttp3.Dns;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import app.remote.AppConfig;
import app.remote.DnsInterceptor;
import app.remote.DomainResolver;
import app.remote.ParamBuilder;
import app.util2.PrefsUtil;
import app.util.StrUtils;

import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * auth stb
 */
public class AuthManager {
    /**
     * Receives every result message, so it must be set before any request starts; postResult uses
     * it from OkHttp callback threads.
     */
    public Handler handler;
    public Context mContext;
    /**
     * Checked on each successful parse: while false, message 6 is sent and MyApplication.isPaused
     * is set to true.
     */
    public boolean authNotified = false;

    public AuthManager(Handler handler,Context mContext) {
        this.handler = handler;
        this.mContext=mContext;
    }

    /**
     * Static bridges like this one let the callback classes call back into an instance; they add
     * no logic of their own.
     */
    public static void forwardResult(AuthManager authManager, int failure, String s) {
        authManager.postResult(failure, s);
    }

    public static void forwardDnsRetry(AuthManager authManager, String host) {
        authManager.retryDnsAuth(host);
    }

    /**
     * If AppConfig.resolvedHosts already holds an IP for the host, the ops request is re-sent at
     * once in retry mode. Otherwise the host is resolved first, and GoogleOpsAuthCallback re-sends
     * the request only on success.
     */
    public final void retryDnsAuth(String host) {
        AppConfig.log("step google ops auth DNS Retry ->" + host);
        String cachedIp = AppConfig.resolvedHosts.get(host);
        if (!TextUtils.isEmpty(cachedIp)) {
            requestOpsAuth(true);
        } else {
            DomainResolver.resolveDnsGoogleWithTimeout(host, new GoogleOpsAuthCallback(AuthManager.this, host));
        }
    }

    /**
     * Any exception here, such as a null data object or a null msg or mediatype, posts 23 with
     * "Code:700 " instead of a normal result.
     */
    public final void parseAuthResponse(String responseData) {
        try {
            StbAuthModel stbAuthModel = new Gson().fromJson(responseData, StbAuthModel.class);
            int bnl = stbAuthModel.getData().getPkgid();
            // A pkgid of 0 is replaced by 14, and the chosen value is also stored as a string in
            // vodCode and listRegion; pkgid 7 gives "7" in both.
            AppConfig.pkgId = bnl == 0 ? 14 : bnl;
            AppConfig.vodCode = AppConfig.listRegion = String.valueOf(AppConfig.pkgId);
            // These globals are written before the success check, so they change even when
            // authentication fails.
            MyApplication.currentChannel = stbAuthModel.getData().getModel();
            MyApplication.storedUrl = MyApplication.currentChannel;

            // Success needs both code 0 and state 1; anything else falls to the failure branch,
            // which maps state to a code string.
            if (stbAuthModel.getCode() == 0 && stbAuthModel.getData().getState() == 1) {
                String msg = stbAuthModel.getMsg();
                // Even a passing response counts as a failure when msg equals this text, posting
                // 22 with Code:116.
                if (msg.equals("appauth noconfig")) {//不走配置项--特殊情况
                    CrashReport.postCatchedException(new Throwable("app 鉴权不通过----"+responseData));
                    postResult(22, "Code:116");
                    MyApplication.isPaused = false;
                } else {
                    if (!authNotified) {
                        MyApplication.isPaused = true;
                        handler.sendEmptyMessage(6);
                    }
                    // Server values are persisted on every success, so later reads of the dlpeer
                    // and mediatype preferences see the latest auth.
                    String dlpeer = stbAuthModel.getData().getDlpeer();
                    PrefsUtil.putPref(mContext, "dlpeer", dlpeer);

                    //default_plan_id
                    String mediatype = stbAuthModel.getData().getMediatype();
                    PrefsUtil.putPref(mContext, "mediatype", stbAuthModel.getData().getMediatype());
                    MyApplication.mediatype = stbAuthModel.getData().getMediatype();
                    // is_it_setting is -1 only before the first successful auth, because the end
                    // of this branch stores 1000; default_plan_id is therefore chosen once and not
                    // overwritten by later auths.
                    int is_it_setting = (int) PrefsUtil.getPref(mContext.getApplicationContext(), "is_it_setting", -1);

                    // On API 29+ or capable devices, mediatype is used without a blank check;
                    // elsewhere a blank mediatype leaves default_plan_id unset. The prefix IJK
                    // gives 1, MEDIA gives 0 and anything else gives 2, so "IJKPLAYER" stores 1.
                    if ((Build.VERSION.SDK_INT >= 29 || DeviceCapability.checkCapability(mContext)) && is_it_setting == -1) {
                        if (mediatype.startsWith("IJK")) {
                            PrefsUtil.putPref(mContext, "default_plan_id", 1);
                        } else if (mediatype.startsWith("MEDIA")) {
                            PrefsUtil.putPref(mContext, "default_plan_id", 0);
                        } else {
                            PrefsUtil.putPref(mContext, "default_plan_id", 2);
                        }
                    } else {
                        if (!StrUtils.isBlank(mediatype)) {

                            if (is_it_setting == -1) {
                                if (mediatype.startsWith("IJK")) {
                                    PrefsUtil.putPref(mContext, "default_plan_id", 1);
                                } else if (mediatype.startsWith("MEDIA")) {
                                    PrefsUtil.putPref(mContext, "default_plan_id", 0);
                                } else {
                                    PrefsUtil.putPref(mContext, "default_plan_id", 2);
                                }
                            }
                        }
                    }

                    // Written after every successful auth, even when a blank mediatype skipped the
                    // plan, so the first-run check above never passes again.
                    PrefsUtil.putPref(mContext,"is_it_setting",1000);
                }
            } else {
                //auth fail
                MyApplication.isPaused = false;
                CrashReport.postCatchedException(new Throwable("app 鉴权不通过----"+responseData));
                String faiMsg = "Code:116";
                // State maps to codes: 0→113, 2→115, 3→114, 4→116, 5→110, 6→119, 7→111, 8→112. Any
                // other value gives 000, including state 1 when code is not 0.
                StbAuthModel.DataBean data = stbAuthModel.getData();
                if (data != null) {
                    int codeInt = data.getState();
                    switch (codeInt) {
                        case 0:
                            faiMsg = "Code:113";
                            break;
                        case 2:
                            faiMsg = "Code:115";
                            break;
                        case 3:
                            faiMsg = "Code:114";
                            break;
                        case 4:
                            faiMsg = "Code:116";
                            break;
                        case 5:
                            faiMsg = "Code:110";
                            break;
                        case 6:
                            faiMsg = "Code:119";
                            break;
                        case 7:
                            faiMsg = "Code:111";
                            break;
                        case 8:
                            faiMsg = "Code:112";
                            break;
                        default:
                            faiMsg = "Code:000";
                            break;
                    }
                }else {
                    faiMsg="Code:000";
                }

                postResult(22,faiMsg);
            }
        }catch (Exception e){
            e.printStackTrace();
            postResult(23, "Code:700 ");
            AppConfig.log("step_4: App Auth Exception " + e.getMessage());
            CrashReport.postCatchedException(new Throwable("getAutoFromNet--失败--"+e.getMessage()));
        }
    }

    /**
     * Chooses the backend once from AppConfig.isopsauth; the first ops attempt uses system DNS.
     */
    public void startAuth() {
        if (AppConfig.isopsauth) {
            requestOpsAuth(false);
        } else {
            startCfUtcCheck();
        }
    }

    /**
     * An empty or non-HTTP cf_utc only logs, so no message reaches the Handler on this path.
     * DnsInterceptor(true) and the 3-second connect timeout apply only to this time request.
     */
    public final void startCfUtcCheck() {
        String url = AppConfig.cf_utc;
        if (!TextUtils.isEmpty(url) && AppConfig.isHttpUrl(url)) {
            AppConfig.log("step:cf utc start " + url);
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.dns(new DnsInterceptor(true));
            builder.connectTimeout(3, TimeUnit.SECONDS);
            OkHttpClient httpClient = builder.build();
            Request.Builder builderRe = new Request.Builder();
            builderRe.url(url);
            builderRe.get();
            Request request = builderRe.build();
            httpClient.newCall(request).enqueue(new CfUtcCallback(AuthManager.this, url));
        } else {
            DebugLog.print("cfutc is not available");
        }
    }

    public final void startCfControlNow() {
        // Uses local clock seconds, for when the server time could not be obtained.
        String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
        requestCfControlAt(AppConfig.cf_control_urls, timestamp, 0);
    }

    /**
     * Tries only urls[index]; CfControlCallback calls back with index+1 on failure, so the list is
     * walked in order until one responds or the last one fails. A null or empty list and an
     * out-of-range index just log and stop.
     */
    public final void requestCfControlAt(List<String> urls, String timestamp, int index) {
        if (urls != null && !urls.isEmpty()) {
            if (index >= urls.size()) {
                DebugLog.print("size over!!!");
                return;
            }

            // The candidate becomes the global AppConfig.baseUrl before sending, so it stays set
            // to the last URL tried.
            AppConfig.baseUrl = urls.get(index);
            // The current time in milliseconds is appended as a path segment, giving
            // base/<millis>.
            String url = AppConfig.baseUrl + "/" + System.currentTimeMillis();
            if (!AppConfig.isHttpUrl(url)) {
                DebugLog.print("not url");
                return;
            }

            AppConfig.log("step:cf control start " + url);
            //time encryption base64
            String utcBase64 = Base64.encodeToString(timestamp.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT).trim();
            //body
            String deviceInfo1 = AppConfig.NetworkInfo.mac + "," + AppConfig.DeviceInfo.serialNo;
            // The lowercased "mac,serial" string is encrypted by the native encodeAESbyComm, then
            // Base64-encoded without line breaks for the body.
            String te = deviceInfo1.toLowerCase();
            byte[] bytes = MyApplication.getJniApi().encodeAESbyComm(te.getBytes());
            String encodeBase64 = new String(Base64.encodeToString(bytes, Base64.NO_WRAP));
            RequestBody bodyRe = RequestBody.create(MediaType.parse("application/json"), ParamBuilder.buildBody(utcBase64, encodeBase64));

            // Only the last URL uses DnsInterceptor(false); earlier ones use system DNS. With
            // three URLs, index 2 is last because 2 >= 3-1.
            boolean isLast = index >= urls.size() - 1;
            OkHttpClient.Builder builder = new OkHttpClient.Builder();
            builder.readTimeout(5, TimeUnit.SECONDS);
            builder.dns(isLast ? new DnsInterceptor(false) : Dns.SYSTEM);
            OkHttpClient httpClient = builder.build();
            Request.Builder builderRe = new Request.Builder();
            builderRe.url(url);
            // The same timestamp that was Base64-encoded into the body also goes into the headers.
            builderRe.headers(ParamBuilder.buildHeaders("A", timestamp));
            builderRe.post(bodyRe);
            Request request = builderRe.build();
            httpClient.newCall(request).enqueue(new CfControlCallback(AuthManager.this, index, urls, url, timestamp));
        } else {
            DebugLog.print("cf urls is null");
        }
    }

    /**
     * obtainMessage takes a pooled Message; what carries the outcome code and obj carries the code
     * string or error text.
     */
    public final void postResult(int what, String string) {
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.obj = string;
        handler.sendMessage(msg);
    }

    /**
     * The first attempt uses system DNS. The retry (dnsRetry true) switches to
     * DnsInterceptor(false), and its callback does not retry again. An empty opsAuth falls back to
     * opsAuthUrl.
     */
    public final void requestOpsAuth(boolean dnsRetry) {//Online ops url
        String url = AppConfig.opsAuth;
        if (TextUtils.isEmpty(url)) {
            url = AppConfig.opsAuthUrl;
        }
        AppConfig.log("step: opsAuth Start " + url);
        Uri uri = Uri.parse(url);
        // The host is kept so a failed attempt can resolve it for the retry; no timeouts are set,
        // so OkHttp defaults apply.
        String host = uri.getHost();

        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.dns(dnsRetry ? new DnsInterceptor(false) : Dns.SYSTEM);
        OkHttpClient httpClient = builder.build();
        Request.Builder builderRe = new Request.Builder();
        builderRe.url(url);
        Request request = builderRe.build();
        httpClient.newCall(request).enqueue(new OpsAuthCallback(AuthManager.this, dnsRetry, host));
    }

    public static void forwardCfControl(AuthManager authManager, List urls, String timestamp, int index) {
        authManager.requestCfControlAt(urls, timestamp, index);
    }

    public static void parseAuthResult(AuthManager authManager, String responseData) {
        authManager.parseAuthResponse(responseData);
    }

    public static void forwardOpsAuth(AuthManager authManager, boolean dnsRetry) {
        authManager.requestOpsAuth(dnsRetry);
    }

    public static void startCfControl(AuthManager authManager) {
        authManager.startCfControlNow();
    }
}
