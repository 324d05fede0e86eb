/*
 * Gson TypeToken whose getType() resolves to VodProgram. The stored activity has no effect on the
 * type.
 */
package app.home.update;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.History3Activity;

import com.google.gson.reflect.TypeToken;

// VodProgram 的 Gson TypeToken
public class History3VodTypeToken extends TypeToken<VodProgram> {
    public final History3Activity activity;

    public History3VodTypeToken(History3Activity activity) {
        this.activity = activity;
    }
}
