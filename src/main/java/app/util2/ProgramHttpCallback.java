/*
 * Receives the OkHttp reply for an EPG request and reports it to the EpgCallback along with the tv
 * id and URL. HTTP 200 passes the body text; any other code passes that code; network and read
 * errors pass 0.
 */
package app.util2;

import android.util.Log;

import okhttp3.Call;
import okhttp3.Response;

import java.io.IOException;

public class ProgramHttpCallback implements okhttp3.Callback {
    public final EpgRequest.EpgCallback callback;
    public final String tvId;
    public final String url;

    public ProgramHttpCallback(EpgRequest.EpgCallback epgCallback, String tvId, String url) {
        this.callback = epgCallback;
        this.tvId = tvId;
        this.url = url;
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            // Only 200 counts as success; other 2xx codes go to onFailure with their code.
            if (response.code() == 200) {
                String json = response.body().string();
                if (callback != null) callback.onSuccess(json, tvId);
            } else if (callback != null) {
                callback.onFailure(url, tvId, response.code());
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            // Also catches exceptions thrown inside callback.onSuccess, so a callback can get
            // onSuccess and then onFailure for one request.
            if (callback != null) callback.onFailure(url, tvId, 0);
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Appending "" keeps a null exception message from breaking the log call.
        Log.e("----onFailure", e.getMessage() + "");

        if (callback != null) callback.onFailure(url, tvId, 0);
    }
}
