/*
 * Handles the upgrade check result for SettingActivity. The body is parsed with Gson into
 * Model_Upgrade. If its data reports an update, an UpdateDialog is built on the UI thread with
 * version, message, download URL and md5. Otherwise a latest-version toast is posted 500 ms later.
 * This callback is handed to BackKeyListener and LatestHintTask, which reach the activity through
 * its field.
 */
package app.home.update;

import android.os.Handler;

import com.veldavia.http.model.Model_Upgrade;
import com.calvemex.android.activity.SettingActivity;
import com.yby.v10.rh.tv.R;

import app.util.StrUtils;
import com.google.gson.Gson;
import app.remote.AppConfig;
import app.remote.Requests;
import app.home.dialog.UpdateDialog;
import app.util.ToastUtil;

// 升级接口回调：有新版本时弹出升级对话框，否则提示已是最新版本
public class UpgradeCallback implements Requests.ResultCallback {
    public final SettingActivity activity;

    public UpgradeCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String body) {
        AppConfig.log("getAppUpgrade===" + body);
        try {
            Gson gson = new Gson();
            Model_Upgrade modelUpgrade = gson.fromJson(body, new UpgradeTypeToken(this).getType());
            final Model_Upgrade.Data data = modelUpgrade.getData();
            // A missing data object takes the same path as isupdate false, so the user sees the
            // latest-version hint.
            if (data != null && data.isIsupdate()) {
                // A code of exactly 1 makes the update forced. Any other value, such as 0 or 2,
                // gives a dialog that is not forced.
                final boolean force = data.getCode() == 1;
                activity.runOnUiThread(() -> {
                    String comment = data.getComment();
                    // An empty comment falls back to a fixed English prompt.
                    String tip = StrUtils.isEmpty(comment)
                            ? "A new version was detected and whether it needs to be updated"
                            : comment;
                    UpdateDialog dialog = new UpdateDialog(activity);
                    dialog.setTitle("V" + data.getVersion());
                    dialog.setForceUpdate(force);
                    dialog.setMessage(tip);
                    dialog.setDownloadUrl(data.getUrl());
                    dialog.setMd5(data.getMd5());
                    dialog.setOnViewClickListener(
                            R.id.tv_update_close,
                            (baseDialog, view) -> ToastUtil.show(activity, "下次再说！！！")
                    );
                    // Back-key counting lives on the activity, so two quick back presses finish
                    // the settings page even while this dialog is open.
                    dialog.setOnKeyListener(new BackKeyListener(this));
                    dialog.show();
                });
            } else {
                new Handler(SettingActivity.getContext(activity).getMainLooper())
                        .postDelayed(new LatestHintTask(this), 500L);
            }
        } catch (Exception e) {
            // Parse failures, such as a non-JSON body or a null modelUpgrade, are printed, and
            // neither dialog nor hint is shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(String msg) {
        // A failed request is only logged, and the user gets no message.
        AppConfig.log("getAppUpgrade failed strMsg ---- " + msg);
    }
}
