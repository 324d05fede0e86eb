/*
 * Selecting a category rebuilds the channel list shown on the right. It records the position,
 * looks up that category's programs by classify id, replaces the shared channel list's contents,
 * refreshes both adapters, and updates the title with the category name and its channel count.
 */
package app.player.ui;

import android.view.View;
import android.widget.AdapterView;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_Classify;
import com.live.palyer.model.Model_LiveProgram;

import java.util.List;

public class ClassifySelectedListener implements AdapterView.OnItemSelectedListener {
    public final MyPlayerActivity activity;

    public ClassifySelectedListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
        MyPlayerActivity.setCurrentMenuPos(activity, position);
        Model_Classify classify = (Model_Classify) MyPlayerActivity.getClassifies(activity).get(position);
        // A category with no entry in the map gives null, which leaves the channel list empty and
        // the count at 0.
        List<Model_LiveProgram> programs = (List<Model_LiveProgram>) MyPlayerActivity.getProgramsByClassify(activity).get(classify.getClassifyId());
        // The list is changed in place and then notifyDataSetChanged is called on the program
        // adapter so that it redraws.
        MyPlayerActivity.getChannelList(activity).clear();
        if (programs != null) {
            MyPlayerActivity.getChannelList(activity).addAll(programs);
        }
        MyPlayerActivity.getProgramAdapter(activity).notifyDataSetChanged();
        MyPlayerActivity.getClassifyAdapter(activity).setSelectedIndex(position);
        MyPlayerActivity.setPlayerTitle(activity, classify.getClassify());
        MyPlayerActivity.setClassifyCount(activity, MyPlayerActivity.getChannelList(activity).size());
        MyPlayerActivity.callUpdateTitle(activity, MyPlayerActivity.getPlayerTitle(activity), MyPlayerActivity.getClassifyCount(activity), 0);
        // Every selection restarts the activity's timeout, as gaining focus does in
        // ClassifyFocusListener.
        activity.scheduleTimeout();
    }

    @Override
    public void onNothingSelected(AdapterView<?> parent) {
    }
}
