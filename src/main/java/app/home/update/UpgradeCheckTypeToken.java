package app.home.update;

import com.google.gson.reflect.TypeToken;
import com.veldavia.http.model.Model_Upgrade;

public class UpgradeCheckTypeToken extends TypeToken<Model_Upgrade> {
    public final UpgradeCallback2 callback;

    public UpgradeCheckTypeToken(UpgradeCallback2 callback2) {
        this.callback = callback2;
    }
}
