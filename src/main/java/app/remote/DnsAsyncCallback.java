/*
 * Parses the JSON reply of the time-limited Google DNS lookup, caches the data of one Answer
 * record for the domain and passes it to the DnsListener. Any parse failure or request error
 * starts the Cloudflare lookup with the same listener. That second attempt then reports to the
 * caller through onSuccess or onError.
 */
package app.remote;

import static app.remote.AppConfig.log;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsAsyncCallback extends StringCallback {

    public final String domain;
    public final DomainResolver.DnsListener listener;

    public DnsAsyncCallback(String domain, DomainResolver.DnsListener listener) {
        this.domain = domain;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        try {
            JSONObject objectNew = new JSONObject(body);
            JSONArray answerarry = objectNew.optJSONArray("Answer");
            JSONObject answerobjnew;
            // A single record is used as is; otherwise nextInt picks one of them with equal
            // chance, which spreads callers over the returned addresses.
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
            // A null or empty Answer array also lands here, because length() or nextInt(0) throws.
            log("step:google parse Exception "+e.getMessage());
            DomainResolver.resolveDnsCloudflare(domain,listener);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        log("step:google parse onErr");
        DomainResolver.resolveDnsCloudflare(domain,listener);
    }
}
