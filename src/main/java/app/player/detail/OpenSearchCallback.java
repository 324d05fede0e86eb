/*
 * Handles the word-split search reply: the body becomes a typed KeyName list, stored on the
 * activity and shown as a search menu; url is used only for logging.
 */
package app.player.detail;

import com.calvemex.android.model.KeyName;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import app.remote.AppConfig;
import com.lzy.okgo.callback.StringCallback;
import okhttp3.Call;
import okhttp3.Response;

import java.util.List;

/**
 * The word-split reply (a JSON list of {"t": word}) becomes the activity's keyword chips.
 */
public class OpenSearchCallback extends StringCallback {

    public final BaseVideoViewActivity playerActivity;
    public final String url;

    public OpenSearchCallback(BaseVideoViewActivity playerActivity, String url) {
        this.playerActivity = playerActivity;
        this.url = url;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        AppConfig.log("step:other search ok " + url);
        try {
            // The anonymous TypeToken subclass keeps the generic List<KeyName> type past erasure
            // so Gson can build KeyName objects.
            List<KeyName> names = new Gson().fromJson(body, new TypeToken<List<KeyName>>() {
            }.getType());
            // A null list, as from an empty body, or a finishing activity skips the update, so no
            // menu opens on a closing screen.
            if (names != null && !playerActivity.isFinishing()) {
                playerActivity.keyNames = names;
                playerActivity.showSearchMenu(playerActivity.keyNames);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
