/*
 * Opens the player for a program clicked in the search results grid. It converts the program at
 * that position into a VodProgram and starts BaseVideoViewActivity with it.
 */
package app.home.update;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Search_OnlineSpeechActivity;
import com.calvemex.android.model.SearchResModel_Speech;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.ev.player.model.VodProgram;

// 点击节目表格中的节目，打开详情播放页
public class ItemClickListener implements AdapterView.OnItemClickListener {
    public final Search_OnlineSpeechActivity activity;

    public ItemClickListener(Search_OnlineSpeechActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Positions from any other adapter view do not index the program list, so clicks from
        // those views are ignored.
        if (parent != Search_OnlineSpeechActivity.getGridView(activity)) {
            return;
        }
        SearchResModel_Speech.ResProgram program = Search_OnlineSpeechActivity.getPrograms(activity).get(position);
        // The numeric s and cid values are converted to strings for the VodProgram constructor.
        VodProgram vodProgram = new VodProgram("" + program.getS(), program.getName(), program.getL(),
                "" + program.getCid(), program.getInfo());
        Intent playIntent = new Intent(activity, BaseVideoViewActivity.class);
        // isAuto is passed as the string "0", and the program travels under the intent_param1 key.
        playIntent.putExtra("isAuto", "0");
        playIntent.putExtra("intent_param1", vodProgram);
        activity.startActivity(playIntent);
    }
}
