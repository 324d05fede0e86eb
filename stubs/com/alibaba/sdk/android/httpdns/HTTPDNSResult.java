/*
 * Stand-in for the HTTP-DNS SDK's HTTPDNSResult (the SDK is not served): the addresses found for
 * one host.
 */
package com.alibaba.sdk.android.httpdns;

import java.util.Arrays;

public class HTTPDNSResult {
    public final String host;
    public final String[] ips;
    public final String[] ipv6s;

    public HTTPDNSResult(String host, String[] ips, String[] ipv6s) {
        this.host = host;
        this.ips = ips;
        this.ipv6s = ipv6s;
    }

    @Override
    public String toString() {
        return "host:" + host + ", ips:" + Arrays.toString(ips) + ", ipv6s:" + Arrays.toString(ipv6s);
    }
}
