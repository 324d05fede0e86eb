/*
 * Stand-in for the EasyHttp library (not served): the server type set on its config.
 */
package com.hjq.http.config;

public interface IRequestServer {
}
