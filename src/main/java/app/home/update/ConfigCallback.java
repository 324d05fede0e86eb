/*
 * Handles the first config request in a fallback chain. A successful body goes to
 * parseAiConfigFrom, tagged with the config request code; a failure or parse error moves on to
 * fetchGoogleConfig. A failure that TimeUtil reports as a clock error instead triggers a one-time
 * system time resync, guarded by the activity's first flag.
 */
package app.home.update;

import com.calvemex.android.activity.IndexActivity;
import com.tencent.bugly.crashreport.CrashReport;

import app.log.DebugLog;
import app.util.TimeUtil;
import app.remote.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class ConfigCallback implements Callback {
    public final IndexActivity activity;

    public ConfigCallback(IndexActivity a) {
        this.activity = a;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = e.getMessage();
        AppConfig.log("step:Get Gitt onError，" + msg);
        if (TimeUtil.isClockError(msg) && IndexActivity.isFirst(this.activity)) {
            // Clearing the flag first means a second clock error in this activity falls through to
            // the Google fallback instead of resyncing again.
            IndexActivity.setFirst(this.activity, false);
            this.activity.runOnUiThread(() -> DebugLog.print("start update time:" + msg));
            // Sets the NTP server, then turns automatic time off and back on, in that order,
            // before syncTime(true) is called.
            IndexActivity.syncSystemTimeFrom(this.activity, "settings put global ntp_server pool.ntp.org");
            IndexActivity.syncSystemTimeFrom(this.activity, "settings put global auto_time 0");
            IndexActivity.syncSystemTimeFrom(this.activity, "settings put global auto_time 1");
            this.activity.syncTime(true);
        } else {
            IndexActivity.fetchGoogleConfig(this.activity);
            String reason;
            if (e == null) {
                reason = "e=null";
            } else {
                reason = e.getMessage();
            }
            CrashReport.postCatchedException(new Throwable("ConfigErr:" + reason));
        }
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            AppConfig.log("step:Get Con OK");
            String body = response.body().string();
            // Any exception here, including a body read error or a throw from parsing, is caught
            // below and falls back to the Google config.
            IndexActivity.parseAiConfigFrom(this.activity, body, IndexActivity.getConfigRequestCode(this.activity));
        } catch (Exception e) {
            AppConfig.log("step:Get Con Fail " + e.getMessage());
            IndexActivity.fetchGoogleConfig(this.activity);
            CrashReport.postCatchedException(new Throwable("ConfigExcep:" + e.getMessage()));
        }
    }
}
