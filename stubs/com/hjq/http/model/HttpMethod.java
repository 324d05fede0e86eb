/*
 * Stand-in for EasyHttp's HttpMethod (EasyHttp is not served); only GET is used.
 */
package com.hjq.http.model;

public enum HttpMethod {
    GET
}
