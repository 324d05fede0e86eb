/*
 * Static gateway for the app's callback-style HTTP calls. init() must run first: it stores the
 * application, loads AppConfig settings and builds the shared client with the logging interceptor.
 * Each request method checks the URL with AppConfig.isHttpUrl, builds a GET or a form POST and
 * hands it to enqueue(). enqueue() wraps the caller's Callback in ReplyCallback, so results arrive
 * on the main thread through handler. A rejected URL fails at once on the calling thread with
 * TOAST_EMPTY_URL, before any network work.
 */
package app.remote;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import app.auth.MD5Utils;

import java.util.concurrent.TimeUnit;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

public class HttpRequest {
    public static String TOAST_EMPTY_URL = "url is empty";
    public static String TOAST_REQUEST_FAILED = "request failed";
    public static String emptyDataMessage = "data is empty";

    public static Application application;
    public static boolean debug;
    /**
     * Null until init() runs, so calling enqueue() before init() throws a NullPointerException.
     */
    public static OkHttpClient client;
    /**
     * Main-thread handler that ReplyCallback and ConfigLoader use to deliver results to the UI
     * thread.
     */
    public static final Handler handler = new Handler(Looper.getMainLooper());

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
        AppConfig.loadSettings(app);
        client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor(isDebug))
                .build();
    }

    public static void request(String url, String guid, String utcTime, Callback listener) {
        if (!AppConfig.isHttpUrl(url)) {
            listener.onFailure(TOAST_EMPTY_URL);
            return;
        }
        Request request = new Request.Builder().url(url).header("guid", guid).header("utcTime", utcTime).get().build();
        enqueue(request, listener);
    }

    public static void fetch(String url, String params, String signKey, Callback callback) {
        if (!AppConfig.isHttpUrl(url)) {
            callback.onFailure(TOAST_EMPTY_URL);
            return;
        }
        FormBody.Builder form = buildForm(params);
        // The sign field is the digest of the raw params string with signKey appended. For
        // example, params "a=1,b=2" with key "k" signs "a=1,b=2k".
        form.add("sign", MD5Utils.digest(params + signKey));
        enqueue(new Request.Builder().url(url).post(form.build()).build(), callback);
    }

    public static void fetch(String url, String tag, Callback callback) {
        if (!AppConfig.isHttpUrl(url)) {
            callback.onFailure(TOAST_EMPTY_URL);
            return;
        }
        enqueue(new Request.Builder().url(url).tag(tag).get().build(), callback);
    }

    public static void send(String url, String params, String timestamp, Callback listener) {
        if (!AppConfig.isHttpUrl(url)) {
            listener.onFailure(TOAST_EMPTY_URL);
            return;
        }
        FormBody.Builder form = buildForm(params);
        form.add("timestamp", timestamp);
        enqueue(new Request.Builder().url(url).post(form.build()).build(), listener);
    }

    /**
     * "k=v,k=v" becomes one form field per pair; a pair without "=" is skipped.
     */
    public static FormBody.Builder buildForm(String params) {
        FormBody.Builder form = new FormBody.Builder();
        // Only the first "=" splits a pair, so a value may itself contain "=". For example,
        // "a=1,b,=2,c=x=y" adds a=1 and c=x=y, and skips "b" (no "=") and "=2" (empty name). A
        // null params throws a NullPointerException.
        for (String pair : params.split(",")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.add(pair.substring(0, eq), pair.substring(eq + 1));
            }
        }
        return form;
    }

    public static void enqueue(Request request, Callback callback) {
        client.newCall(request).enqueue(new ReplyCallback(callback));
    }

    public interface Callback {
        void onSuccess(String body);

        void onFailure(String msg);
    }
}
