/*
 * Handles the response to the second update check. With no data, or a version at or below the
 * fixed threshold, it marks config loaded and sends 6 so startup continues. Otherwise it shows an
 * UpdateDialog on the UI thread, and startup waits for the close button or, for an optional
 * update, the back key. Parse errors and network errors also mark config loaded and send 6, so
 * only a shown dialog holds startup back.
 */
package app.home.update;

import com.google.gson.Gson;
import com.veldavia.http.model.Model_Upgrade;
import com.lzy.okgo.callback.StringCallback;
import com.calvemex.android.activity.IndexActivity;
import com.yby.v10.rh.tv.R;

import app.home.dialog.UpdateDialog;
import app.remote.AppConfig;
import app.util.StrUtils;

import okhttp3.Call;
import okhttp3.Response;

public class Update2Callback extends StringCallback {
    public final IndexActivity activity;

    public Update2Callback(IndexActivity a) {
        this.activity = a;
    }

    @Override
    public void onSuccess(String body, Call call, Response response) {
        AppConfig.log("step:Update2 success " + body);
        try {
            Gson gson = new Gson();
            Model_Upgrade parsed = gson.fromJson(body, new Update2TypeToken(this).getType());
            Model_Upgrade.Data data = parsed.getData();
            if (data == null || data.getVersion() <= 20260907) {
                IndexActivity.setConfigLoaded(this.activity, true);
                IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
                return;
            }
            int code = data.getCode();
            // Code 1 makes the update forced, which turns off the back-key path in
            // Update2DismissListener.
            final boolean isUpdate = code == 1;
            this.activity.runOnUiThread(() -> {
                String comment = data.getComment();
                // An empty comment from the server is replaced by a default prompt.
                String text = StrUtils.isEmpty(comment) ? "A new version was detected and whether it needs to be updated" : comment;
                UpdateDialog dialog = new UpdateDialog(this.activity);
                dialog.setTitle("V" + data.getVersion());
                dialog.setForceUpdate(isUpdate);
                dialog.setMessage(text);
                dialog.setDownloadUrl(data.getUrl());
                dialog.setMd5(data.getMd5());
                // Closing the dialog continues startup the same way as the no-update path.
                dialog.setOnViewClickListener(R.id.tv_update_close, (source, view) -> {
                    IndexActivity.setConfigLoaded(this.activity, true);
                    IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
                });
                dialog.setOnKeyListener(new Update2DismissListener(this, isUpdate));
                dialog.show();
            });
        } catch (Exception e) {
            AppConfig.log("step:Update2 exception" + e.getMessage());
            IndexActivity.setConfigLoaded(this.activity, true);
            IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
        }
    }

    @Override
    public void onError(Call call, Response response, Exception exception) {
        // The parent handler runs first, before the log and the startup message.
        super.onError(call, response, exception);
        AppConfig.log("step:Update2 onError " + exception.getMessage());
        IndexActivity.setConfigLoaded(this.activity, true);
        IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
    }
}
