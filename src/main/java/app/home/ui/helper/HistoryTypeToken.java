/*
 * A TypeToken subclass that captures VodProgram, so that its getType() can be passed to Gson's
 * fromJson.
 */
package app.home.ui.helper;

import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.History2Activity;

import com.google.gson.reflect.TypeToken;

// 用于解析历史记录中点播 JSON 的 Gson TypeToken
public class HistoryTypeToken extends TypeToken<VodProgram> {
    public final History2Activity activity;

    public HistoryTypeToken(History2Activity activity) {
        this.activity = activity;
    }
}
