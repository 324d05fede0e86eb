/*
 * Stand-in for the EasyHttp library (not served): its global config. a(client) starts a config
 * around an OkHttpClient, pW() makes it the one that requests use.
 */
package d.m.b;

import d.m.b.c.c_2;
import d.m.b.c.d_2;

import okhttp3.OkHttpClient;

public class a_2 {
    private static a_2 instance;

    private final OkHttpClient client;
    private boolean logEnabled = true;
    private c_2 handler;
    private d_2 server;
    private int retryCount;

    private a_2(OkHttpClient client) {
        this.client = client;
    }

    public static a_2 a(OkHttpClient client) {
        return new a_2(client);
    }

    public static a_2 getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You haven't initialized the configuration yet");
        }
        return instance;
    }

    public a_2 setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public a_2 a(c_2 requestHandler) {
        this.handler = requestHandler;
        return this;
    }

    public a_2 a(d_2 requestServer) {
        this.server = requestServer;
        return this;
    }

    public a_2 sl(int count) {
        this.retryCount = count;
        return this;
    }

    public void pW() {
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
