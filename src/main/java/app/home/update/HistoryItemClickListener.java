/*
 * Opens playback for a tapped HistoryActivity row. The row's stored JSON is parsed with Gson into
 * a VodProgram and marked with from "0". It is then passed to BaseVideoViewActivity with the row's
 * cid and isAuto "1". Any parse or launch error is printed and no screen opens.
 */
package app.home.update;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.ev.player.model.Model_history;
import com.ev.player.model.VodProgram;
import com.calvemex.android.activity.HistoryActivity;
import com.calvemex.android.player.BaseVideoViewActivity;

import com.google.gson.Gson;

// 点击历史记录项时打开播放页
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    public final HistoryActivity activity;

    public HistoryItemClickListener(HistoryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // position indexes activity.historyItems directly, so that list must stay in the adapter's
        // order.
        Model_history modelHistory = activity.historyItems.get(position);
        String json = modelHistory.getJson();
        try {
            Gson gson = new Gson();
            // For a null JSON string Gson returns null; setFrom then throws, and the catch below
            // takes it.
            VodProgram vodProgram = gson.fromJson(json, new VodTypeToken(this).getType());
            vodProgram.setFrom("0");
            Intent intent = new Intent(activity.getBaseContext(), BaseVideoViewActivity.class);
            intent.putExtra("intent_param2", modelHistory.getCid());
            intent.putExtra("intent_param1", vodProgram);
            intent.putExtra("isAuto", "1");
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
