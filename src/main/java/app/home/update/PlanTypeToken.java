/*
 * A TypeToken subclass that captures BTParameter; SettingBtConfigCallback passes its getType() to
 * Gson to parse the downloaded plan configuration.
 */
package app.home.update;

import com.calvemex.android.activity.SettingActivity;
import com.calvemex.android.model.BTParameter;

import com.google.gson.reflect.TypeToken;

// 用于解析加速方案配置的 Gson TypeToken
public class PlanTypeToken extends TypeToken<BTParameter> {
    public final SettingActivity activity;

    public PlanTypeToken(SettingActivity activity) {
        this.activity = activity;
    }
}
