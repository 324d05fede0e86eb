/*
 * Handler that turns cached EPG JSON into the on-screen guide. Message 4 carries a channel id:
 * with no cached JSON it asks the activity to fetch it, otherwise it renders only if that channel
 * is still the one on screen. Message 3 clears the guide. showEpg stores the list, finds the entry
 * airing now, then updates the two summary lines, the adapter and the list selection.
 */
package app.player.ui;

import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_EPG_list;
import com.live.palyer.model.Model_LiveProgram;

import app.player.ui.adapter.EpgAdapter;
import app.player.ui.util.TimeConverter;

import java.util.ArrayList;
import java.util.List;

public class EpgHandler extends Handler {
    public final MyPlayerActivity activity;

    public EpgHandler(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg.what == 4) {
            String channelId = (String) msg.obj;
            // EpgRequestCallback.onSuccess fills this cache under the same id and posts message 4
            // again, so a fetch started here comes back through this branch.
            String json = (String) MyPlayerActivity.getEpgCache(activity).get(channelId);
            if (TextUtils.isEmpty(json)) {
                MyPlayerActivity.callFetchEpgAsync(activity, channelId);
                return;
            }
            // While the channel list is open and something is browsed, the guide follows the
            // browsed channel; otherwise it follows the playing one.
            Model_LiveProgram shown = MyPlayerActivity.getChannelListLayout(activity).getVisibility() == View.VISIBLE
                    && MyPlayerActivity.getSelectedProgram(activity) != null
                    ? MyPlayerActivity.getSelectedProgram(activity) : MyPlayerActivity.getCurrentProgram(activity);
            // Drops results for a channel the user has moved past, e.g. a late reply for channel A
            // after the cursor went to B.
            if (shown == null || !channelId.equals(shown.getId())) {
                return;
            }
            List<Model_EPG_list.EpglistBean> list = MyPlayerActivity.callParseEpgList(activity, json);
            // Parsing yielded nothing, so the guide keeps whatever it showed before.
            if (list == null) {
                return;
            }
            showEpg(list);
            // The now-playing title changes only for the playing channel, not a merely browsed
            // one, and only when the stored index lies inside the list.
            if (shown == MyPlayerActivity.getCurrentProgram(activity) && MyPlayerActivity.getCurrentEpgPos(activity) >= 0
                    && MyPlayerActivity.getCurrentEpgPos(activity) < list.size()) {
                activity.nowPlayingText.setText(list.get(MyPlayerActivity.getCurrentEpgPos(activity)).getName());
            }
        } else if (msg.what == 3) {
            // An empty list clears both summary lines and sets the current position to -1.
            showEpg(new ArrayList<>());
        }
    }

    /**
     * The current entry is found by a linear scan for the first entry with start <= now < end.
     * Example: entries 10:00–11:00 and 11:00–12:00 with now at 11:00 pick index 1, because the end
     * is exclusive. An entry whose end fails to parse never matches, since TimeConverter then
     * returns 0.
     */
    public final void showEpg(List<Model_EPG_list.EpglistBean> list) {
        MyPlayerActivity.setEpgList(activity, list);
        long now = System.currentTimeMillis();
        int current = -1;
        for (int i = 0; i < list.size(); i++) {
            if (TimeConverter.toMillis(list.get(i).getStartime()) <= now && now < TimeConverter.toMillis(list.get(i).getEndtime())) {
                current = i;
                break;
            }
        }
        MyPlayerActivity.setCurrentEpgPos(activity, current);
        // epg1 shows the current entry and epg2 the one after it; epg2 is blank when there is no
        // current entry or it is the last.
        MyPlayerActivity.getEpg1Text(activity).setText(current >= 0 ? EpgAdapter.label(list.get(current)) : "");
        MyPlayerActivity.getEpg2Text(activity).setText(current >= 0 && current + 1 < list.size() ? EpgAdapter.label(list.get(current + 1)) : "");
        EpgAdapter adapter = MyPlayerActivity.getEpgAdapter(activity);
        // With no adapter yet, only the stored list, position and summary lines change.
        if (adapter != null) {
            adapter.items = list;
            adapter.notifyDataSetChanged();
            if (current >= 0) {
                MyPlayerActivity.getEpgMenuList(activity).setSelection(current);
            }
        }
    }
}
