/*
 * Stand-in for OkGo 2.x's GetRequest (OkGo, not served), what get(url) returns; all members are in
 * BaseRequest.
 */
package com.lzy.okgo.request;

public class GetRequest extends BaseRequest {

    public GetRequest(String url) {
        super(url);
    }
}
