/*
 * Second step of the config fallback chain. A body loaded through ConfigLoader goes to
 * parseAiConfigFrom tagged with the Google request code, so the parser can tell this source from
 * the first request. On error it falls back to fetchServerConfig and reports the cause to Bugly.
 */
package app.home.update;

import com.calvemex.android.activity.IndexActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.remote.AppConfig;
import app.remote.util.ConfigLoader;

public class GoogleConfigCallback implements ConfigLoader.Callback {
    public final IndexActivity activity;

    public GoogleConfigCallback(IndexActivity a) {
        this.activity = a;
    }

    @Override
    public void onSuccess(String body) {
        AppConfig.log("step:Get Config Google OK.");
        IndexActivity.parseAiConfigFrom(this.activity, body, IndexActivity.getGoogleRequestCode(this.activity));
    }

    @Override
    public void onError(Exception e) {
        AppConfig.log("step:Get Config Google onError,Load Local " + e.getMessage());
        IndexActivity.fetchServerConfig(this.activity);
        String reason;
        if (e == null) {
            reason = "e=null";
        } else {
            reason = e.getMessage();
        }
        CrashReport.postCatchedException(new Throwable("ConfigGoogleErr:" + reason));
    }
}
