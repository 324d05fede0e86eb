/*
 * Stand-in for OkGo 2.x (OkGo, not served): get(url) makes a GET request on one shared okhttp3
 * client; Rb(tag) = cancelTag, cancelling the queued and running calls made with that tag.
 */
package d.s.a;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.OkHttpClient;

public class a_2 {
    public static final a_2 instance = new a_2();

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(60L, TimeUnit.SECONDS)
            .readTimeout(60L, TimeUnit.SECONDS)
            .writeTimeout(60L, TimeUnit.SECONDS)
            .build();
    public final Handler handler = new Handler(Looper.getMainLooper());

    public static a_2 getInstance() {
        return instance;
    }

    public static d.s.a.h.g_2 get(String url) {
        return new d.s.a.h.g_2(url);
    }

    public void Rb(Object tag) {
        for (Call call : client.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : client.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }
}
