/*
 * Gson TypeToken for VodProgram used by HistoryItemSelectListener. The stored listener does not
 * change what getType() returns.
 */
package app.home.update;

import com.ev.player.model.VodProgram;

import com.google.gson.reflect.TypeToken;

// 用于解析选中项点播 JSON 的 Gson TypeToken
public class ItemLogoTypeToken extends TypeToken<VodProgram> {
    public final HistoryItemSelectListener historyItemSelectListener;

    public ItemLogoTypeToken(HistoryItemSelectListener historyItemSelectListener) {
        this.historyItemSelectListener = historyItemSelectListener;
    }
}
