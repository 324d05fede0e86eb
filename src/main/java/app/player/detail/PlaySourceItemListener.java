/*
 * Handles clicks in the activity's episode list. It first copies whether the routine source is
 * active into the download mode, the global isDlUrl flag and the data source. If the clicked title
 * differs from the playing position, it records the new title and restarts from zero. It also
 * refreshes the episodes adapter and controller, feeds a key event to the key event cover and
 * aligns the menu selection with the current page.
 */
package app.player.detail;

import android.view.KeyEvent;
import android.view.View;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.owen.tvrecyclerview.widget.SimpleOnItemListener;
import com.owen.tvrecyclerview.widget.TvRecyclerView;

import app.model.PlayItem;

public class PlaySourceItemListener extends SimpleOnItemListener {

    public final BaseVideoViewActivity playerActivity;

    public PlaySourceItemListener(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onItemClick(TvRecyclerView parent, View itemView, int position) {
        // Both blocks test the same isRoutineSource value, so the download mode, isDlUrl and the
        // data source flag always agree.
        if (BaseVideoViewActivity.isRoutineSource(playerActivity)) {
            BaseVideoViewActivity.setDlMode(playerActivity, true);
        } else {
            BaseVideoViewActivity.setDlMode(playerActivity, false);
        }
        if (BaseVideoViewActivity.isRoutineSource(playerActivity)) {
            MyApplication.isDlUrl = true;
            BaseVideoViewActivity.getDataSource(playerActivity).setDlUrl(true);
        } else {
            MyApplication.isDlUrl = false;
            BaseVideoViewActivity.getDataSource(playerActivity).setDlUrl(false);
        }

        PlayItem item = BaseVideoViewActivity.getEpisodesAdapter(playerActivity).getItem(position);

        // Clicking the item already playing changes nothing beyond the flags above. Titles are
        // compared with case-sensitive equals.
        if (!item.getTitle().equals(BaseVideoViewActivity.getDataSource(playerActivity).getPlayingPos())) {
            BaseVideoViewActivity.getDataSource(playerActivity).setPlayingPos(item.getTitle());
            // A start position of 0 makes the newly chosen item play from its beginning.
            BaseVideoViewActivity.getDataSource(playerActivity).setStartPos(0);
            BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setSelectedTitle(item.getTitle());
            try {
                BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setDatas(item.getAction());
                BaseVideoViewActivity.getEpisodesAdapter(playerActivity).notifyDataSetChanged();
                BaseVideoViewActivity.getPlayController(playerActivity).updateDataSource(BaseVideoViewActivity.getDataSource(playerActivity));
                BaseVideoViewActivity.setPlayingName(playerActivity, item.getTitle());
                // The synthetic KEYCODE_0 release goes straight to the cover's handleKeyEvent, not
                // through the view hierarchy.
                KeyEvent keyEvent = new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_0);
                BaseVideoViewActivity.getKeyEventCover(playerActivity).handleKeyEvent(keyEvent);
                // The menu adapter is rewritten and redrawn only when its selection differs from
                // the current page.
                if (BaseVideoViewActivity.getCurrentPage(playerActivity) != BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).getSelectedPosition()) {
                    BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).setSelectedPosition(BaseVideoViewActivity.getCurrentPage(playerActivity));
                    BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).notifyDataSetChanged();
                }
            } catch (Exception e) {
                // The playing position, start position and selected title are set before the try,
                // so they stay changed when a later step throws.
                e.printStackTrace();
            }
        }
    }
}
