/*
 * Fetches the home type for requestUrl. A valid answer sends the raw body to goHomeFrom; a network
 * failure, non-zero code, missing data or any exception falls back to setHomeTitle with the same
 * URL.
 */
package app.home.update;

import com.google.gson.Gson;
import com.calvemex.android.activity.IndexActivity;
import com.calvemex.android.newhome.model.FirstTitleBean;

import app.util.TimeUtil;
import app.remote.AppConfig;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import java.io.IOException;

public class HomeTypeCallback implements Callback {
    public final IndexActivity activity;
    public final String requestUrl;

    public HomeTypeCallback(IndexActivity activity, String requestUrl) {
        this.activity = activity;
        this.requestUrl = requestUrl;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        String msg = e.getMessage();
        AppConfig.log("step:home type2 err " + msg);
        // A clock error also starts a time sync, but the fallback below still runs.
        if (TimeUtil.isClockError(msg)) {
            this.activity.syncTime(false);
        }

        IndexActivity.setHomeTitle(this.activity, this.requestUrl);
    }

    @Override
    public void onResponse(Call call, Response response) {
        try {
            String body = response.body().string();
            AppConfig.log("step:home type2 end " + body);
            Gson gson = new Gson();
            // Gson returns null for an empty body, so the getCode call then throws and the catch
            // falls back to setHomeTitle.
            FirstTitleBean parsed = gson.fromJson(body, new FirstTitleTypeToken(this).getType());
            if (parsed.getCode() != 0 || parsed.getData() == null) {
                IndexActivity.setHomeTitle(this.activity, this.requestUrl);
            } else {
                // Passes the unparsed body on; the parsed bean is used only for the check above.
                IndexActivity.goHomeFrom(this.activity, body);
            }
        } catch (Exception e) {
            AppConfig.log("step:home type2 exception " + e.getMessage());
            IndexActivity.setHomeTitle(this.activity, this.requestUrl);
        } finally {
            // Runs on every path, including the fallback ones.
            response.close();
        }
    }
}
