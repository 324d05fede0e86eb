/*
 * Starts an asynchronous GET for one channel's EPG list. The tv_id is appended to
 * AppConfig.epg_list and device mac and model headers are added. ProgramHttpCallback turns the
 * response into an EpgCallback call.
 */
package app.util2;

import app.remote.AppConfig;

import okhttp3.OkHttpClient;
import okhttp3.Request;

public class EpgRequest {

    public static void requestEpg(String tv, EpgCallback callback) {
        // tv is appended without URL encoding.
        String url = AppConfig.epg_list + "?tv_id=" + tv;

        // A non-http URL returns quietly, and the callback is never called.
        if (!AppConfig.isHttpUrl(url)) {
            return;
        }

        OkHttpClient client = new OkHttpClient.Builder().build();
        Request.Builder request = new Request.Builder();
        request.url(url);


        request.addHeader("mac", AppConfig.NetworkInfo.mac);
        request.addHeader("model", AppConfig.NetworkInfo.MODEL);

        request.addHeader("Accept", "text/html,application/xhtml+xml,application/xml;q=0.9,image/webp,image/apng,*/*;q=0.8,application/signed-exchange;v=b3");
        request.addHeader("User-Agent", "Mozilla/5.0 (Windows NT 10.0; Win64; x64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/76.0.3809.132 Safari/537.36");

        request.addHeader("Content-Type", "application/json;charset=UTF-8");
        request.get();

        // enqueue returns at once; the callback runs later on an OkHttp worker thread, not the
        // caller's.
        client.newCall(request.build()).enqueue(new ProgramHttpCallback(callback, tv, url));
    }

    /**
     * status is the HTTP code for a non-200 reply, or 0 for a network or read error.
     */
    public interface EpgCallback {
        void onFailure(String path, String tv_id, int status);

        void onSuccess(String jsonStr, String tv_id);
    }
}
