/*
 * Moving the cursor in the channel list records the browsed program and its position, highlights
 * the row, updates the title and queues a guide refresh for that channel.
 */
package app.player.ui;

import android.os.Message;
import android.view.View;
import android.widget.AdapterView;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_LiveProgram;

public class ProgramSelectedListener implements AdapterView.OnItemSelectedListener {
    public final MyPlayerActivity activity;

    public ProgramSelectedListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        Model_LiveProgram program = (Model_LiveProgram) MyPlayerActivity.getChannelList(activity).get(position);
        MyPlayerActivity.setSelectedProgram(activity, program);
        MyPlayerActivity.setProgramPosition(activity, position);
        MyPlayerActivity.getProgramAdapter(activity).setSelectedPosition(position);
        // The title shows a 1-based position: the third row, position 2, shows as 3.
        MyPlayerActivity.callUpdateTitle(activity, MyPlayerActivity.getPlayerTitle(activity), MyPlayerActivity.getClassifyCount(activity), position + 1);
        // Removing every pending message 4 before queuing a new one 40 ms later means fast
        // scrolling renders only the channel the cursor stops on; moving A to B to C within 40 ms
        // leaves only C's message.
        MyPlayerActivity.getEpgHandler(activity).removeMessages(4);
        Message msg = MyPlayerActivity.getEpgHandler(activity).obtainMessage(4, program.getId());
        MyPlayerActivity.getEpgHandler(activity).sendMessageDelayed(msg, 40);
        activity.scheduleTimeout();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
