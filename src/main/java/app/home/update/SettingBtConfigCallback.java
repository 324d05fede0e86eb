/*
 * Handles the downloaded plan configuration. The JSON is parsed into a BTParameter, and only when
 * parsing yields an object is the raw text saved under the BTParameter preference and applied to
 * the settings screen. Parse errors and request failures are only logged, and the stored
 * configuration stays as it was.
 */
package app.home.update;

import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.model.BTParameter;

import app.json.GsonProvider;
import app.remote.AppConfig;
import app.remote.HttpRequest;
import app.util2.PrefsUtil;

// 加速方案配置回调：保存配置并刷新设置页的方案列表
public class SettingBtConfigCallback implements HttpRequest.Callback {
    public final SettingActivity activity;

    public SettingBtConfigCallback(SettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String content) {
        try {
            BTParameter parameter = GsonProvider.getGson().fromJson(content, new PlanTypeToken(activity).getType());
            // Gson returns null for empty input, so an empty reply skips both saving and applying.
            if (parameter != null) {
                PrefsUtil.putPref(SettingActivity.getContext(activity), "BTParameter", content);
                AppConfig.log("step:dlconfig OK " + content);
                activity.applyParameter(parameter);
            }
        } catch (Exception e) {
            AppConfig.log("step:dlconfig Exception " + e.getMessage());
        }
    }

    @Override
    public void onFailure(String error) {
        AppConfig.log("step:dlconfig onFailure " + error);
    }
}
