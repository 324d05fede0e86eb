/*
 * Starts playback of the favorite at the clicked position, reading it from the activity's list and
 * passing its language, sid, logo, name, isdspwd value and source to playProgram.
 */
package app.home.ui.helper;

import android.view.View;
import android.widget.AdapterView;

import com.calvemex.android.activity.Collect3Activity;
import com.calvemex.android.newhome.model.ItemEntryBean;

// 点击收藏项时打开播放页
public class GridItemClickListener implements AdapterView.OnItemClickListener {
    public final Collect3Activity activity;

    public GridItemClickListener(Collect3Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // The list is raw-typed, so this cast assumes every entry is an ItemEntryBean.
        ItemEntryBean item = (ItemEntryBean) Collect3Activity.getList(activity).get(position);
        activity.playProgram(item.getLanguage(), item.getSid(), item.getLogo(), item.getName(), item.getIsdspwd(), item.getFrom());
    }
}
