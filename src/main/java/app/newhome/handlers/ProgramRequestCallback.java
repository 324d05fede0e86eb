/*
 * An OkHttp callback for the program list download: the body is read on OkHttp's thread, and only
 * the assignment to appListJson is posted to the UI thread.
 */
package app.newhome.handlers;

import com.calvemex.android.newhome.NewHomeStarActivity;

import app.remote.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The live program list file: its body is kept as the home's pending list, which the live tab
 * opens.
 */
public class ProgramRequestCallback implements Callback {
    public final NewHomeStarActivity activity;
    /**
     * Used only in the log line.
     */
    public final String version;

    public ProgramRequestCallback(NewHomeStarActivity activity, String version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.log("step: program list err " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            if (!response.isSuccessful()) {
                AppConfig.log("step: program list code " + response.code());
                // A reply outside the 2xx range is logged and dropped, and appListJson keeps its
                // earlier value.
                return;
            }
            String body = response.body().string();
            AppConfig.log("step: program list ok " + version);
            activity.runOnUiThread(() -> activity.appListJson = body);
        } finally {
            // Closing in finally releases the connection both on the early return and on the
            // normal path.
            response.close();
        }
    }
}
