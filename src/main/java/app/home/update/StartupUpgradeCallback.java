/*
 * Handles the startup upgrade check by parsing the reply into Model_Upgrade. With no data, no
 * update flag, a parse error or a failed request, the activity is marked config-loaded and message
 * 6 is sent to its handler. Otherwise an UpdateDialog is built on the UI thread with the version,
 * message, download URL and MD5, and it is forced when the code is 1. Pressing the dialog's close
 * view takes the same config-loaded and message-6 path.
 */
package app.home.update;

import com.google.gson.Gson;
import com.veldavia.http.model.Model_Upgrade;
import com.calvemex.android.activity.IndexActivity;
import com.yby.v10.rh.tv.R;

import app.log.DebugLog;
import app.home.dialog.UpdateDialog;
import app.remote.AppConfig;
import app.remote.Requests;
import app.util.StrUtils;

public class StartupUpgradeCallback implements Requests.ResultCallback {
    public final IndexActivity activity;

    public StartupUpgradeCallback(IndexActivity indexActivity) {
        this.activity = indexActivity;
    }

    @Override
    public void onSuccess(String result) {
        AppConfig.log("step_3: DoUpGrade onSuccess " + result);
        try {
            Gson gson = new Gson();
            Model_Upgrade model_upgrade = gson.fromJson(result, new UpgradeCheckTypeToken(this).getType());
            Model_Upgrade.Data data = model_upgrade.getData();
            // A missing data block is treated the same as isupdate being false.
            if (data == null || !data.isIsupdate()) {
                IndexActivity.setConfigLoaded(this.activity, true);
                IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
                return;
            }
            int code = data.getCode();
            // Any code other than 1 gives an optional update.
            boolean forceUpdate = code == 1;

            activity.runOnUiThread(() -> {
                String comment = data.getComment();
                String commentText = comment;
                // When StrUtils reports the comment as empty, a fixed English prompt is shown
                // instead.
                if (StrUtils.isEmpty(comment)) {
                    commentText = "A new version was detected and whether it needs to be updated";
                }
                UpdateDialog dialog = new UpdateDialog(activity);
                dialog.setTitle("V" + data.getVersion());
                dialog.setForceUpdate(forceUpdate);
                dialog.setMessage(commentText);
                dialog.setDownloadUrl(data.getUrl());
                dialog.setMd5(data.getMd5());
                dialog.setOnViewClickListener(R.id.tv_update_close, (source, view) -> {
                    IndexActivity.setConfigLoaded(this.activity, true);
                    IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
                });
                dialog.setOnKeyListener(new UpdateDismissListener(this, forceUpdate));
                dialog.show();
            });
        } catch (Exception e) {
            // Exceptions thrown before the dialog is posted take the same path as a no-update
            // reply; exceptions inside the posted lambda are not caught here.
            AppConfig.log("step_3: DoUpGrade exception " + e.getMessage());
            IndexActivity.setConfigLoaded(this.activity, true);
            IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
        }
    }

    @Override
    public void onFailure(String error) {
        AppConfig.log("step_3: DoUpGrade onFailure " + error);
        IndexActivity.setConfigLoaded(this.activity, true);
        IndexActivity.getHandler(this.activity).sendEmptyMessage(6);
        DebugLog.print("Code:3000");
    }
}
