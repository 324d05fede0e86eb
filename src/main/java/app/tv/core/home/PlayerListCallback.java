/*
 * OkHttp callback for the player list download. Failures, non-2xx replies and bad data are logged
 * or dropped, and they leave the existing lists untouched. version appears only in the success log
 * line.
 */
package app.tv.core.home;

import com.calvemex.android.newhome.NewHomeDynaApiActivity;
import com.google.gson.Gson;
import com.veldavia.http.model.AppListData;

import app.newhome.handlers.AppListLoader;
import app.remote.AppConfig;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * The live program list file: its groups and channels become the home's classify, program and
 * channel id lists, which the live player is handed through MyApplication.
 */
public class PlayerListCallback implements Callback {
    public final NewHomeDynaApiActivity activity;
    public final String version;

    public PlayerListCallback(NewHomeDynaApiActivity activity, String version) {
        this.activity = activity;
        this.version = version;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        AppConfig.log("step: player list err " + e.getMessage());
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        try {
            // isSuccessful accepts any 2xx status, unlike ReplyCallback's strict check for 200.
            if (!response.isSuccessful()) {
                AppConfig.log("step: player list code " + response.code());
                return;
            }
            AppListData data = new Gson().fromJson(response.body().string(), AppListData.class);
            // Gson returns null for an empty body. That case and a nonzero code both stop here,
            // before the lists are cleared, so the previous lists stay in place.
            if (data == null || data.getCode() != 0) {
                return;
            }
            activity.classifyList.clear();
            activity.liveProgramList.clear();
            activity.keywordList.clear();
            // The cleared lists are handed to AppListLoader with the parsed data, along with a
            // completion action that logs the version.
            new AppListLoader(activity, data.getData(), activity.classifyList, activity.liveProgramList, activity.keywordList,
                    () -> AppConfig.log("step: player list ok " + version)).run();
        } catch (Exception e) {
            // Parse and loader errors are only printed; the finally block still closes the
            // response.
            e.printStackTrace();
        } finally {
            response.close();
        }
    }
}
