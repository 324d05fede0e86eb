/*
 * Stand-in for the HTTP-DNS SDK's default server ports (the SDK is not served).
 */
package com.alibaba.sdk.android.httpdns.p;

public class DefaultPorts {
    public static int[] ports = {80};
}
