/*
 * Resolves domains through HTTP DNS lookups and registers the P2P tracker. The Google lookups go
 * through OkGo and hand their replies to DnsParseCallback or DnsAsyncCallback, which fall back to
 * resolveDnsCloudflare. All three paths write the chosen address into AppConfig.domainCache, which
 * enableP2PTracker reads. googleDnsUrl must be set before any Google lookup, since the domain is
 * appended straight onto it.
 */
package app.remote;

import android.text.TextUtils;
import android.util.Pair;

import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;
import cn.dolit.utils.common.Debuger;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.hardware.CpuUtils;
import app.remote.sign.SignUtil;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import java.util.Random;

public class DomainResolver {

    public static String googleDnsUrl;

    public static void resolveDnsGoogle(String googleParseDomain, final StringListener listener) {
        // A random stbnum value is added on every call, so the request URL changes each time.
        String mUrl = googleDnsUrl + googleParseDomain + "&stbnum=" + new Random().nextDouble() * 90000 + 10000;
        BaseRequest requestBuilder = OkGo.get(mUrl);
        requestBuilder.execute(new DnsParseCallback(googleParseDomain, listener));
    }

    public static void resolveDnsGoogleWithTimeout(String domain, final DnsListener listener) {
        String mUrl = googleDnsUrl + domain + "&stbnum=" + new Random().nextDouble() * 90000 + 10000;
        BaseRequest requestBuilder = OkGo.get(mUrl);
        // Only this variant limits the request to 4000 ms; a timeout reaches
        // DnsAsyncCallback.onError, which switches to Cloudflare.
        requestBuilder.timeout(4000L);
        requestBuilder.execute(new DnsAsyncCallback(domain, listener));
    }

    public interface DnsListener {
        void onSuccess(String data);

        void onError(String msg);
    }

    public interface StringListener {
        void onSuccess(String ip);
    }

    public void enableP2PTracker() {
        // Unlike the seconds used elsewhere, this is milliseconds plus the offset in milliseconds,
        // e.g. 1700000000000 + 5 s gives "1700000005000".
        String utctime = AppConfig.timeOffset * 1000 + System.currentTimeMillis() + "";
        String cpukey = CpuUtils.getCpuKey();
        Debuger.printfError("CPUKey", cpukey);
        // The pair is computed from the same utctime string that is sent as utc, and its two parts
        // become ss and ks.
        Pair<String, String> sign = SignUtil.sign(utctime);
        StringBuffer params = new StringBuffer();
        String hostmain = "ev";
        if (MyApplication.getInstance().getPackageName().equals("com.yby.vod.v6.venus")) {
            hostmain = "six";
        }
        params.append("mac=").append(AppConfig.NetworkInfo.mac).append("&");
        params.append("utc=").append(utctime).append("&");
        params.append("ss=").append(sign.first).append("&");
        params.append("ks=").append(sign.second).append("&");
        params.append("hostmain=").append(hostmain);

        Debuger.printfError("ParseDomainUtil", params.toString());
        String host = AppConfig.trackerDomain;
        // When an address for the tracker domain is cached, the tracker gets that IP over plain
        // http even if dl_tracker_https is set. Otherwise the host name is used with the
        // configured scheme.
        String ip = AppConfig.domainCache.get(host);
        if (!TextUtils.isEmpty(ip)) {
            P2PTrans.enableTracker(DLString.serverPort, "http://" + ip, params.toString());
        } else {
            String schemeUrl = "";
            if (AppConfig.dl_tracker_https) {
                schemeUrl = "https://" + host;
            } else {
                schemeUrl = "http://" + host;
            }
            P2PTrans.enableTracker(DLString.serverPort, schemeUrl, params.toString());
        }
    }

    public static void resolveDnsCloudflare(String domain, DnsListener listener) {
        // Asks dnsUrl2 for A records with a DNS-JSON accept type; the millisecond stamp keeps each
        // URL distinct, and the shared HttpClient2 client runs the call asynchronously.
        String path = AppConfig.dnsUrl2 + domain + "&type=A&stb=" + System.currentTimeMillis();
        Request.Builder builder = new Request.Builder();
        builder.url(path);
        builder.header("Host", "cloudflare-dns.com");
        builder.header("accept", "application/dns-json");

        Request request = builder.build();

        OkHttpClient client = HttpClient2.getClient();
        Call cancelableCall = client.newCall(request);
        cancelableCall.enqueue(new CloudflareDnsCallback(listener, domain));
    }

}
