/*
 * Clicking a channel makes it the current program: it records the program and its classify id,
 * passes the program's order to the adapter, closes the channel panel and resets playback to live.
 */
package app.player.ui;

import android.view.View;
import android.widget.AdapterView;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_LiveProgram;

public class ProgramItemClickListener implements AdapterView.OnItemClickListener {
    public final MyPlayerActivity activity;

    public ProgramItemClickListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The position indexes the activity's channel list directly, so that list and the adapter
        // must hold the same items in the same order.
        Model_LiveProgram program = (Model_LiveProgram) MyPlayerActivity.getChannelList(activity).get(position);
        MyPlayerActivity.setCurrentProgram(activity, program);
        MyPlayerActivity.setCurrentClassifyId(activity, program.getClassifyId());
        MyPlayerActivity.getProgramAdapter(activity).updateData(program.getOrder(), null);
        MyPlayerActivity.callShowChannelPanel(activity, false);
        activity.resetToLive();
    }
}
