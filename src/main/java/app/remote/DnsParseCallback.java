/*
 * Does the same parse-and-cache work as the timed lookup, but for the StringListener path started
 * by resolveDnsGoogle. On a parse failure or request error it starts the Cloudflare lookup with no
 * listener. The caller's StringListener therefore hears nothing of the failure, yet a successful
 * fallback still fills the domain cache.
 */
package app.remote;

import static app.remote.AppConfig.log;

import com.lzy.okgo.callback.StringCallback;

import okhttp3.Call;
import okhttp3.Response;

import java.util.Random;

import org.json.JSONArray;
import org.json.JSONObject;

public class DnsParseCallback extends StringCallback {

    public final String domain;
    public final DomainResolver.StringListener listener;

    public DnsParseCallback(String domain, DomainResolver.StringListener listener) {
        this.domain = domain;
        this.listener = listener;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        try {
            System.out.println("---==parse finish");
            JSONObject objectNew = new JSONObject(body);
            JSONArray answerarry = objectNew.optJSONArray("Answer");
            JSONObject answerobjnew;
            if(answerarry.length() == 1){
                answerobjnew = new JSONObject(answerarry.get(0).toString());
            }else{
                int j = new Random().nextInt(answerarry.length());
                answerobjnew = new JSONObject(answerarry.get(j).toString());
            }
            String newIp = answerobjnew.optString("data");
            // The cache entry is written before the listener runs, so code the listener triggers
            // can already read it.
            AppConfig.domainCache.put(domain, newIp);
            if (listener != null){
                listener.onSuccess(newIp);
            }
        } catch (Exception e) {
            // A null or empty Answer array also ends here, since length() or nextInt(0) throws.
            DomainResolver.resolveDnsCloudflare(domain,null);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception e) {
        log("step: google parse onError");
        DomainResolver.resolveDnsCloudflare(domain,null);
    }
}
