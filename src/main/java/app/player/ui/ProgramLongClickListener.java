/*
 * Long-press toggles a channel's favourite state. It scans the saved favourites by id, removes or
 * adds the program in the database, shows the matching toast, then refreshes the program adapter
 * with the reloaded collection and sends message 0 to the channel handler.
 */
package app.player.ui;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Toast;

import com.live.palyer.MyPlayerActivity;
import com.live.palyer.model.Model_LiveProgram;
import com.yby.v10.rh.tv.R;

import app.util2.DbHelper;

import java.util.List;

public class ProgramLongClickListener implements AdapterView.OnItemLongClickListener {
    public final MyPlayerActivity activity;

    public ProgramLongClickListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        Model_LiveProgram program = (Model_LiveProgram) MyPlayerActivity.getChannelList(activity).get(position);
        DbHelper db = MyPlayerActivity.getDb(activity);
        boolean favourite = false;
        // Matching is by id, not by object identity, so a copy loaded from the database counts;
        // later matches in the loop do not change the result.
        for (Model_LiveProgram saved : (List<Model_LiveProgram>) MyPlayerActivity.getFavoritePrograms(activity)) {
            if (saved.getId().equals(program.getId())) {
                favourite = true;
            }
        }
        if (favourite) {
            db.removeFromCollection(program);
            Toast.makeText(activity, activity.getResources().getString(R.string.tips2), Toast.LENGTH_SHORT).show();
        } else {
            db.addToCollection(program);
            Toast.makeText(activity, activity.getResources().getString(R.string.tips1), Toast.LENGTH_SHORT).show();
        }
        // Reads the current program's order, so a current program must be set before any long
        // press reaches this line.
        MyPlayerActivity.getProgramAdapter(activity).updateData(MyPlayerActivity.getCurrentProgram(activity).getOrder(), db.loadCollection());
        MyPlayerActivity.getChannelHandler(activity).sendEmptyMessage(0);
        activity.scheduleTimeout();
        // Returning true consumes the long press, so no item click follows it.
        return true;
    }
}
