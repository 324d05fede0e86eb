/*
 * Stand-in for the HTTP-DNS SDK's resolver server list (the SDK is not served).
 */
package com.alibaba.sdk.android.httpdns.c;

public class ResolverConfig {
    public final String[] ipServers;
    public final int[] ipPorts;
    public final String[] hostServers;
    public final int[] hostPorts;
    public final String region;

    public ResolverConfig(String[] ipServers, int[] ipPorts, String[] hostServers, int[] hostPorts, String region) {
        this.ipServers = ipServers;
        this.ipPorts = ipPorts;
        this.hostServers = hostServers;
        this.hostPorts = hostPorts;
        this.region = region;
    }
}
