/*
 * Stand-in for the HTTP-DNS SDK's RequestIpType (the SDK is not served).
 */
package com.alibaba.sdk.android.httpdns;

public enum RequestIpType {
    v4,
    v6,
    both
}
