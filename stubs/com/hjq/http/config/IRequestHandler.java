/*
 * Stand-in for the EasyHttp library (not served): the request handler type set on its config.
 */
package com.hjq.http.config;

public interface IRequestHandler {
}
