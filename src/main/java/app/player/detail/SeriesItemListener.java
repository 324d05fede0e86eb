/*
 * Listener for the episode menu list. A click activates that menu row and loads the clicked page's
 * action list into the episodes adapter, while a selection only records the position as the
 * activity's current position.
 */
package app.player.detail;

import android.view.View;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.model.PlayItem;

public class SeriesItemListener extends SimpleOnItemListener {
    
    public final BaseVideoViewActivity playerActivity;
    
    public SeriesItemListener(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }
    
    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        BaseVideoViewActivity.getEpisodesMenuList(playerActivity).setItemActivated(position);
        PlayItem item = BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).getItem(position);
        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setDatas(item.getAction());
        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).notifyDataSetChanged();
    }
    
    @Override
    public void onItemSelected(TvRecyclerView parent, View itemView, int position) {
        // Moving the selection does not reload episodes; only a click does, so the shown episodes
        // can trail the selected row.
        BaseVideoViewActivity.setCurrentPos(playerActivity, position);
    }
}
