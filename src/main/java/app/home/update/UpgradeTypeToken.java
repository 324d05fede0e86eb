/*
 * Gson TypeToken for Model_Upgrade used by UpgradeCallback. The held callback does not change the
 * resolved type.
 */
package app.home.update;

import com.veldavia.http.model.Model_Upgrade;

import com.google.gson.reflect.TypeToken;

// 用于解析升级接口响应的 Gson TypeToken
public class UpgradeTypeToken extends TypeToken<Model_Upgrade> {
    public final UpgradeCallback upgradeCallback;

    public UpgradeTypeToken(UpgradeCallback upgradeCallback) {
        this.upgradeCallback = upgradeCallback;
    }
}
