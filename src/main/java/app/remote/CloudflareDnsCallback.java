/*
 * Handles the asynchronous DNS-over-HTTPS JSON reply of the Cloudflare fallback lookup. It parses
 * the Answer array, picks one record's data value, stores it in the shared domain cache under the
 * queried name and reports it to the optional listener.
 */
package app.remote;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class CloudflareDnsCallback implements Callback {

    public final DomainResolver.DnsListener listener;
    public final String domain;

    public CloudflareDnsCallback(DomainResolver.DnsListener listener, String domain){
        this.listener = listener;
        this.domain = domain;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // The listener is null when DnsParseCallback started this lookup, so every report is
        // guarded.
        if (listener != null){
            listener.onError(e.getMessage());
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            JSONObject objectNew = new JSONObject(response.body().string());
            JSONArray answerarry = objectNew.optJSONArray("Answer");
            JSONObject answerobjnew;
            // A missing or empty Answer array throws here or in nextInt and ends in the catch.
            // With several records one is chosen at random, e.g. three records give an index from
            // 0 to 2.
            if(answerarry.length() == 1){
                answerobjnew = new JSONObject(answerarry.get(0).toString());
            }else{
                int j = new Random().nextInt(answerarry.length());
                answerobjnew = new JSONObject(answerarry.get(j).toString());
            }
            String newIp = answerobjnew.optString("data");
            AppConfig.domainCache.put(domain, newIp);
            if (listener != null){
                listener.onSuccess(newIp);
            }
        } catch (Exception e) {
            if (listener != null){
                listener.onError(e.getMessage());
            }
        }
    }
}
