/*
 * Turns RequestParams and RequestHeaders into OkHttp pieces: a form or multipart body, a URL with
 * query parameters appended, and a Request.Builder preloaded with headers. The body is url-encoded
 * form data unless at least one file parameter exists. If one does, every plain value and every
 * file becomes a multipart/form-data part. The returned builder carries only headers, so the URL
 * and method are still to be set on it.
 */
package com.lzy.okgo.util;

import okhttp3.FormBody;
import okhttp3.Headers;
import okhttp3.MultipartBody;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;
import java.util.Map;

import d.net.http.model.RequestHeaders;
import d.net.http.model.RequestParams;

/**
 * Request util class
 */
public class RequestUtils {


    /**
     * Build request body
     * @param requestParams params
     * @return request body
     */
    public static RequestBody buildRequestBody(RequestParams requestParams) {
        // With no file parameters a plain form body is enough. Each value of a multi-valued key is
        // added as its own field.
        if (requestParams.fileParams.isEmpty()) {
            FormBody.Builder formBuilder = new FormBody.Builder();
            for (String key : requestParams.params.keySet()) {
                for (String value : requestParams.params.get(key)) {
                    formBuilder.add(key, value);
                }
            }
            return formBuilder.build();
        } else {
            MultipartBody.Builder multipartBody = new MultipartBody.Builder();
            // FORM sets the multipart/form-data content type, which servers expect for file
            // uploads.
            multipartBody.setType(MultipartBody.FORM);
            if (!requestParams.params.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : requestParams.params.entrySet()) {
                    for (String value : entry.getValue()) {
                        multipartBody.addFormDataPart(entry.getKey(), value);
                    }
                }
            }
            for (Map.Entry<String, List<RequestParams.FileParam>> entry : requestParams.fileParams.entrySet()) {
                for (RequestParams.FileParam fileParam : entry.getValue()) {
                    // Each file gets its own body typed by the parameter's contentType.
                    RequestBody fileBody = RequestBody.create(fileParam.contentType, fileParam.file);
                    // The map key becomes the part's field name and fileKey its filename. Several
                    // files under one key produce repeated parts.
                    multipartBody.addFormDataPart(entry.getKey(), fileParam.fileKey, fileBody);
                }
            }
            return multipartBody.build();
        }
    }

    /**
     * Append get params in the url.
     * @param url request url
     * @param params get params
     * @return a url have get params
     */
    public static String appendParams(String url, Map<String, List<String>> params) {
        StringBuilder sb = new StringBuilder();
        try {
            sb.append(url);
            if (url.indexOf('&') > 0 || url.indexOf('?') > 0) {
                sb.append("&");
            } else {
                sb.append("?");
            }
            for (Map.Entry<String, List<String>> entry : params.entrySet()) {
                for (String value : entry.getValue()) {
                    // Only values are URL-encoded; keys are appended as they are.
                    String encodedVal = URLEncoder.encode(value, "UTF-8");
                    sb.append(entry.getKey()).append("=").append(encodedVal).append("&");
                }
            }
            // Drops the trailing '&' after the last pair. With empty params it drops the separator
            // just added, so the original URL comes back.
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
            // On an encoding failure the URL is returned with no parameters.
            return url;
        }
    }

    /**
     * Build headers
     * @param requestHeaders headers
     * @return headers
     */
    public static Request.Builder buildHeaders(RequestHeaders requestHeaders) {
        Request.Builder builder = new Request.Builder();
        // Empty headers give a bare builder instead of an empty Headers set.
        if (requestHeaders.headers.isEmpty()) {
            return builder;
        }
        Headers.Builder headerBuilder = new Headers.Builder();
        try {
            for (Map.Entry<String, String> headerEntry : requestHeaders.headers.entrySet()) {
                headerBuilder.add(headerEntry.getKey(), headerEntry.getValue());
            }
        } catch (Exception e) {
            // If add throws, the loop stops there, but headers added before the failure are still
            // applied below.
            Logger.log(e);
        }
        builder.headers(headerBuilder.build());
        return builder;
    }
}
