/*
 * Holds one OkHttp client with 10-second connect and read timeouts. It is built when the class
 * loads and shared by every caller of getClient().
 */
package app.remote;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * One shared client, reached as getClient().
 */
public class HttpClient2 {
    public static final HttpClient2 instance = new HttpClient2();

    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(10L, TimeUnit.SECONDS)
            .readTimeout(10L, TimeUnit.SECONDS)
            .build();

    public static OkHttpClient getClient() {
        return instance.client;
    }
}
