/*
 * Gson type token for Model_Upgrade used by Update2Callback; the stored callback is never read
 * here.
 */
package app.home.update;

import com.google.gson.reflect.TypeToken;
import com.veldavia.http.model.Model_Upgrade;

public class Update2TypeToken extends TypeToken<Model_Upgrade> {
    public final Update2Callback callback;

    public Update2TypeToken(Update2Callback callback) {
        this.callback = callback;
    }
}
