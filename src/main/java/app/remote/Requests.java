/*
 * Starts the app's remote calls: an encrypted JSON POST, the update and ad checks, and downloads
 * of live lists and pb files. Each method builds its URL from AppConfig, sends the request
 * asynchronously and hands the reply to a dedicated callback that reports to a ResultCallback.
 * Some callbacks call back into these methods to retry with the alternate URL. Requests whose URL
 * fails isHttpUrl return without invoking any callback.
 */
package app.remote;

import static app.remote.AppConfig.log;

import android.net.Uri;

import com.calvemex.android.iptv.arb.film.MyApplication;

import app.log.DebugLog;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.BaseRequest;

import okhttp3.Call;
import okhttp3.Dns;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

public class Requests {

    public static String signKey = "1234567890234";

    public static void postData(String jsonStr, String realPath, boolean encrypt, ResultCallback callback, final ResponseListener listener) {
        // The millisecond stamp on the path changes the URL on every call.
        String url = AppConfig.baseUrl + "/" + System.currentTimeMillis();
        log("step:NPost start " + url);
        if (!AppConfig.isHttpUrl(url)) {
            DebugLog.print("not url");
            return;
        }
        // Seconds plus the server offset; this value goes only into the encrypted header.
        String utctime = String.valueOf(System.currentTimeMillis() / 1000 + AppConfig.timeOffset);

        RequestBody postData = RequestBody.create(MediaType.parse("application/json"), jsonStr);
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // A fresh client is built for each call; encrypt selects DnsInterceptor resolution,
        // otherwise the system resolver is used.
        if (encrypt){
            builder.dns(new DnsInterceptor(true));
        }else{
            builder.dns(Dns.SYSTEM);
        }
        OkHttpClient client = builder.build();

        Request.Builder requestBuilder = new Request.Builder();
        requestBuilder.url(url);
        Headers headers = ParamBuilder.buildHeaders(realPath, utctime);
        requestBuilder.headers(headers);
        requestBuilder.post(postData);
        Request post = requestBuilder.build();
        final Call call = client.newCall(post);
        // The Call is handed to the listener before it is enqueued, so the caller holds it for the
        // whole request, e.g. to cancel it.
        if (listener != null){
            listener.onResponse(call);
        }
        call.enqueue(new PostCallback(encrypt, callback, jsonStr, realPath, listener));
    }

    public static void checkUpdate(ResultCallback callback) {
        String url = AppConfig.update;
        log("step:update start " + url);
        String body = ParamBuilder.buildPackageInfo();
        HttpRequest.fetch(url, body, signKey, new UpdateCallback(callback));
    }

    public static void loadPbLeft(String pkgId, boolean aws, ResultCallback listener) {
        // AppConfig.pkgId and the given pkgId are concatenated as text, e.g. 12 and 3 give
        // 123.txt; aws switches to the alternate base.
        String url = AppConfig.pb_left + AppConfig.pkgId + pkgId + ".txt";
        if (aws) {
            url = AppConfig.pb_left_aws + AppConfig.pkgId + pkgId + ".txt";
        }
        log("step: pb left start " + url);
        if (!AppConfig.isHttpUrl(url)) {
            return;
        }
        final String host = Uri.parse(url).getHost();
        BaseRequest requestBuilder = OkGo.get(url);
        // The Host header repeats the URL's own host, and X-Forwarded-For comes from
        // configuration.
        requestBuilder.headers("host", host);
        requestBuilder.headers("X-Forwarded-For", AppConfig.forwardedFor);
        requestBuilder.execute(new PbLeftCallback(listener, aws, pkgId));
    }

    public static void loadLiveListDefault(String pkgId, final ResultCallback listener) {
        // pkgId is ignored; this always loads from the primary URL.
        loadLiveList(false, listener);
    }

    public static void loadLiveList(boolean aws, final ResultCallback callback) {
        String pkg = MyApplication.getInstance().getPackageName();
        String url = AppConfig.live_list;
        if (aws) {
            url = AppConfig.liveListAwsUrl;
        }

        // Only this one package gets the AU.txt suffix; every other package uses the configured
        // URL as is.
        if (pkg.equals("com.yby.rh.autv.tv")) {
            url = url + "AU" + ".txt";
        }
        log("step: Live List start " + url);

        HttpRequest.fetch(url, "live_tag", new LiveListCallback(callback, aws));
    }

    public static void loadPbData(String pkgId, boolean aws, ResultCallback callback) {
        String url = AppConfig.pb_date + AppConfig.pkgId + pkgId + ".txt";
        if (aws) {
            url = AppConfig.pb_date_aws + AppConfig.pkgId + pkgId + ".txt";
        }
        log("step:pb data start " + url);
        if (!AppConfig.isHttpUrl(url)) {
            return;
        }
        final String host = Uri.parse(url).getHost();
        BaseRequest requestBuilder = OkGo.get(url);
        requestBuilder.headers("host", host);
        requestBuilder.headers("X-Forwarded-For", AppConfig.forwardedFor);
        requestBuilder.execute(new PbDataCallback(callback, aws, pkgId));
    }

    public static void checkAd(ResultCallback listener) {
        HttpRequest.fetch(AppConfig.ad, ParamBuilder.buildDeviceInfo(), signKey, new AdCallback(listener));
    }

    public static void loadPbContent(final boolean reportErrors, ResultCallback listener, String fileId, final String pathPrefix) {
        // reportErrors also picks the URL: false uses the primary base, true the alternate one
        // that the retry uses.
        String url = AppConfig.pbContentUrl + pathPrefix + "_" + fileId + ".txt";
        if (reportErrors) {
            url = AppConfig.pbContentAwsUrl + pathPrefix + "_" + fileId + ".txt";
        }
        if (!AppConfig.isHttpUrl(url)) {
            DebugLog.print("not url");
            return;
        }
        BaseRequest requestBuilder = OkGo.get(url);
        requestBuilder.execute(new PbContentCallback(listener, reportErrors,fileId,pathPrefix));
    }

    public static void send(Runnable task) {
        // Each task gets its own new thread; nothing limits how many run at once.
        new Thread(task).start();
    }

    public interface ResponseListener {
        void onResponse(Call call);
    }

    public interface ResultCallback {
        void onSuccess(String body);

        void onFailure(String msg);
    }

}
