package d.s.a.util;

import j.D;
import j.J;
import j.M;
import j.x;
import j.z;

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
    public static M buildRequestBody(RequestParams requestParams) {
        if (requestParams.fileParams.isEmpty()) {
            x.a_2 formBuilder = new x.a_2();
            for (String key : requestParams.params.keySet()) {
                for (String value : requestParams.params.get(key)) {
                    formBuilder.add(key, value);
                }
            }
            return formBuilder.build();
        } else {
            D.a_2 multipartBody = new D.a_2();
            multipartBody.b(D.nvc);
            if (!requestParams.params.isEmpty()) {
                for (Map.Entry<String, List<String>> entry : requestParams.params.entrySet()) {
                    for (String value : entry.getValue()) {
                        multipartBody.ca(entry.getKey(), value);
                    }
                }
            }
            for (Map.Entry<String, List<RequestParams.FileParam>> entry : requestParams.fileParams.entrySet()) {
                for (RequestParams.FileParam fileParam : entry.getValue()) {
                    M fileBody = M.a(fileParam.contentType, fileParam.file);
                    multipartBody.a(entry.getKey(), fileParam.fileKey, fileBody);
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
                    String encodedVal = URLEncoder.encode(value, "UTF-8");
                    sb.append(entry.getKey()).append("=").append(encodedVal).append("&");
                }
            }
            sb.deleteCharAt(sb.length() - 1);
            return sb.toString();
        } catch (UnsupportedEncodingException e) {
            Logger.log(e);
            return url;
        }
    }

    /**
     * Build headers
     * @param requestHeaders headers
     * @return headers
     */
    public static J.a_2 buildHeaders(RequestHeaders requestHeaders) {
        J.a_2 builder = new J.a_2();
        if (requestHeaders.headers.isEmpty()) {
            return builder;
        }
        z.a_2 headerBuilder = new z.a_2();
        try {
            for (Map.Entry<String, String> headerEntry : requestHeaders.headers.entrySet()) {
                headerBuilder.add(headerEntry.getKey(), headerEntry.getValue());
            }
        } catch (Exception e) {
            Logger.log(e);
        }
        builder.c(headerBuilder.build());
        return builder;
    }
}
