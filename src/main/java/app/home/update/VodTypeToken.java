/*
 * Gson TypeToken for VodProgram used by HistoryItemClickListener to parse a row's JSON. The stored
 * listener does not change the type.
 */
package app.home.update;

import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

// 用于解析历史记录中点播 JSON 的 Gson TypeToken
public class VodTypeToken extends TypeToken<VodProgram> {
    public final HistoryItemClickListener historyItemClickListener;

    public VodTypeToken(HistoryItemClickListener historyItemClickListener) {
        this.historyItemClickListener = historyItemClickListener;
    }
}
