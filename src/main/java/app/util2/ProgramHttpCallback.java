package app.util2;

import android.util.Log;

import j.N;

import java.io.IOException;

public class ProgramHttpCallback implements j.g_2 {
    public final EpgRequest.EpgCallback callback;
    public final String tvId;
    public final String url;

    public ProgramHttpCallback(EpgRequest.EpgCallback epgCallback, String tvId, String url) {
        this.callback = epgCallback;
        this.tvId = tvId;
        this.url = url;
    }

    @Override
    public void a(j.f_2 call, N response) {
        try {
            if (response.Xia() == 200) {
                String json = response.ud().eja();
                if (callback != null) callback.onSuccess(json, tvId);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void a(j.f_2 call, IOException e) {
        Log.e("----onFailure", e.getMessage() + "");

        if (callback != null) callback.onFailure(url, tvId, 0);
    }
}
