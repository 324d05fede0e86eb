/*
 * Stand-in for the HTTP-DNS SDK (not served): getService(account) gives the service, and
 * getHttpDnsResultForHostSync asks the app's DNS-over-HTTPS resolver setting
 * (DomainResolver.googleDnsUrl) for the host's A records, waiting for the answer.
 */
package com.alibaba.sdk.android.httpdns;

import app.remote.DomainResolver;

import java.util.ArrayList;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class HttpDns {
    public static final OkHttpClient client = new OkHttpClient();

    public final String accountId;

    public HttpDns(String accountId) {
        this.accountId = accountId;
    }

    public static HttpDns getService(String accountId) {
        return new HttpDns(accountId);
    }

    /**
     * The type is ignored in this stub: only A records are asked for and ipv6s is always empty,
     * while the SDK also gives IPv6 addresses for v6 or both.
     */
    public HTTPDNSResult getHttpDnsResultForHostSync(String host, RequestIpType type) {
        List<String> ips = new ArrayList<>();
        Request request = new Request.Builder().url(DomainResolver.googleDnsUrl + host).get().build();
        try (Response response = client.newCall(request).execute()) {
            JSONArray answers = new JSONObject(response.body().string()).optJSONArray("Answer");
            for (int i = 0; answers != null && i < answers.length(); i++) {
                ips.add(answers.getJSONObject(i).optString("data"));
            }
        } catch (Exception e) {
            ips.clear();
        }
        return new HTTPDNSResult(host, ips.toArray(new String[0]), new String[0]);
    }
}
