/*
 * Holds fixed server lists for the "pre" environment and builds two ResolverConfig values from
 * them. The default config passes null for both port arrays, while the fallback config uses the
 * alternate and fallback host lists with DefaultPorts.ports.
 */
package com.alibaba.sdk.android.httpdns.d;

import com.alibaba.sdk.android.httpdns.c.ResolverConfig;
import com.alibaba.sdk.android.httpdns.p.DefaultPorts;

public class ResolverConfigs {

    public static final String[] ipServers = {"203.0.113.18"};
    public static final int[] ipv4Ports = null;
    public static final String[] hostServers = {"dns-staging.example"};
    public static final int[] ipv6Ports = null;
    public static final String[] altHostServers = {"dns-staging.example"};
    public static final String[] fallbackHostServers = {"dns-staging.example"};


    public static ResolverConfig defaultPreConfig() {
        return new ResolverConfig(ipServers, ipv4Ports, hostServers, ipv6Ports, "pre");
    }

    public static ResolverConfig fallbackPreConfig() {
        // The same array reference is passed as both port arguments below.
        int[] fallbackPorts = DefaultPorts.ports;
        return new ResolverConfig(altHostServers, fallbackPorts, fallbackHostServers, fallbackPorts, "pre");
    }
}
