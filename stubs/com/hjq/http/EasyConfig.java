/*
 * Stand-in for the EasyHttp library (not served): its global config. with(client) starts a
 * config around an OkHttpClient, into() makes it the one that requests use.
 */
package com.hjq.http;

import com.hjq.http.config.IRequestHandler;
import com.hjq.http.config.IRequestServer;

import okhttp3.OkHttpClient;

public class EasyConfig {
    private static EasyConfig instance;

    private final OkHttpClient client;
    private boolean logEnabled = true;
    private IRequestHandler handler;
    private IRequestServer server;
    private int retryCount;

    private EasyConfig(OkHttpClient client) {
        this.client = client;
    }

    public static EasyConfig with(OkHttpClient client) {
        return new EasyConfig(client);
    }

    public static EasyConfig getInstance() {
        if (instance == null) {
            throw new IllegalStateException("You haven't initialized the configuration yet");
        }
        return instance;
    }

    public EasyConfig setLogEnabled(boolean enabled) {
        this.logEnabled = enabled;
        return this;
    }

    public EasyConfig setHandler(IRequestHandler requestHandler) {
        this.handler = requestHandler;
        return this;
    }

    public EasyConfig setServer(IRequestServer requestServer) {
        this.server = requestServer;
        return this;
    }

    public EasyConfig setRetryCount(int count) {
        this.retryCount = count;
        return this;
    }

    /**
     * In this stub into() makes no checks, while EasyHttp's throws when the client, server or
     * handler is missing.
     */
    public void into() {
        instance = this;
    }

    public OkHttpClient getClient() {
        return client;
    }
}
