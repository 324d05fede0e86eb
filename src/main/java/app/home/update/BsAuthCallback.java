/*
 * Tries a list of auth URLs one at a time. Each callback handles one request; on a non-200 status
 * or a network failure it asks IndexActivity.tryAuthUrls to try the entry at the next index with
 * the same list and client. The first 200 response ends the chain by entering home with that
 * attempt's URL. The last attempt also enters home, whatever its outcome.
 */
package app.home.update;

import com.calvemex.android.activity.IndexActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.remote.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;
import java.util.List;

public class BsAuthCallback implements Callback {
    public final IndexActivity activity;
    public final String url;
    /**
     * Position of url in urls; the next attempt uses urlIndex + 1.
     */
    public final int urlIndex;
    /**
     * When true there is no next URL to try, so even a failure enters home.
     */
    public final boolean isLastAttempt;
    public final List urls;
    public final okhttp3.OkHttpClient client;

    public BsAuthCallback(IndexActivity activity, String url, int urlIndex, boolean isLastAttempt, List urls, okhttp3.OkHttpClient client) {
        this.activity = activity;
        this.url = url;
        this.urlIndex = urlIndex;
        this.isLastAttempt = isLastAttempt;
        this.urls = urls;
        this.client = client;
    }

    @Override
    public void onResponse(Call call, Response response) {
        if (response.code() == 200) {
            IndexActivity.enterHomeFrom(this.activity, this.url);
        } else {
            AppConfig.log("step>>>= url[" + this.urlIndex + "] httpCode=" + response.code());
            if (this.isLastAttempt) {
                IndexActivity.enterHomeFrom(this.activity, this.url);
            } else {
                IndexActivity.tryAuthUrls(this.activity, this.urls, this.client, this.urlIndex + 1);
            }
        }
        // Closed after the branch has run; onFailure has no response to close.
        response.close();
    }

    @Override
    public void onFailure(Call call, IOException e) {
        // Failures are reported to Bugly with the index and URL before the chain moves on.
        CrashReport.postCatchedException(new Throwable("bs auth fail[" + this.urlIndex + "] fail:" + e.getMessage() + "," + this.url));
        AppConfig.log("step>>>= url[" + this.urlIndex + "] fail:" + e.getMessage());
        if (this.isLastAttempt) {
            IndexActivity.enterHomeFrom(this.activity, this.url);
        } else {
            IndexActivity.tryAuthUrls(this.activity, this.urls, this.client, this.urlIndex + 1);
        }
    }
}
