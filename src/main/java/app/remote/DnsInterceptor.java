/*
 * OkHttp Dns that combines AppConfig.domainCache with the system resolver, returning either one
 * cached address or the system's full list.
 */
package app.remote;

import android.text.TextUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Collections;
import java.util.List;

import okhttp3.Dns;

/**
 * Name lookup over AppConfig's host cache. With cacheFirst a cached address is used before the
 * system lookup; without it the cache is the fallback when the system lookup fails.
 */
public class DnsInterceptor implements Dns {
    public final boolean cacheFirst;

    public DnsInterceptor(boolean cacheFirst) {
        this.cacheFirst = cacheFirst;
    }

    @Override
    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // The cache is read once per lookup, so both branches below use the same value even if the
        // map changes meanwhile.
        String ip = AppConfig.domainCache.get(hostname);
        if (cacheFirst && !TextUtils.isEmpty(ip)) {
            // For a literal IP string, getByName only parses it without a network lookup.
            return Collections.singletonList(InetAddress.getByName(ip));
        }
        try {
            return Dns.SYSTEM.lookup(hostname);
        } catch (UnknownHostException e) {
            // With no cached entry the original failure is rethrown unchanged, so OkHttp reports
            // the real resolution error.
            if (TextUtils.isEmpty(ip)) {
                throw e;
            }
            return Collections.singletonList(InetAddress.getByName(ip));
        }
    }
}
