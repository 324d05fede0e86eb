/*
 * A plain holder for one reply from the public-IP service; location is typed as Object, so callers
 * must check what it holds, and toString is for logging.
 */
package com.calvemex.android.model;

/**
 * The public-IP service's answer: the address and, when the service knows it, its location.
 */
public class IPBean {
    public String ip;
    public Object location;

    public String getIp() {
        return ip;
    }

    public Object getLocation() {
        return location;
    }

    @Override
    public String toString() {
        return "IPBean{ip='" + ip + "', location=" + location + "}";
    }
}
