/*
 * Gson type token for Model_Upgrade tied to StartupUpgradeCallback; the stored callback field is
 * never read in this class.
 */
package app.home.update;

import com.google.gson.reflect.TypeToken;
import com.veldavia.http.model.Model_Upgrade;

public class UpgradeCheckTypeToken extends TypeToken<Model_Upgrade> {
    public final StartupUpgradeCallback callback;

    public UpgradeCheckTypeToken(StartupUpgradeCallback callback) {
        this.callback = callback;
    }
}
