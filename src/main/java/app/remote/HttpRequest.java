package app.remote;

import android.app.Application;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class HttpRequest {
    public static Application application;
    public static boolean debug;
    public static OkHttpClient client;

    public static void init(Application app, boolean isDebug) {
        application = app;
        debug = isDebug;
        client = new OkHttpClient.Builder()
                .connectTimeout(10L, TimeUnit.SECONDS)
                .readTimeout(10L, TimeUnit.SECONDS)
                .addInterceptor(new LogInterceptor(isDebug))
                .build();
    }
}
