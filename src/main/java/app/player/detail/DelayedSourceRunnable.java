/*
 * Template runnable: subclasses pick the episode list and the dlUrl flag, and run applies them to
 * the activity. The flag goes both to the application-wide MyApplication.isDlUrl and to the data
 * source; the episodes are then split into pages for the page menu, and the first page fills the
 * episode grid with the playing name highlighted. playSeries and, where a controller exists, play
 * on the data source come last, after both lists are filled. It touches views, so it must run on
 * the UI thread.
 */
package app.player.detail;

import android.view.View;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.calvemex.android.model.ItemDatas;
import com.calvemex.android.player.BaseVideoViewActivity;
import com.kk.taurus.playerbase.entity.ContentInfo;

import java.util.List;

/**
 * Applies a line to a series: its episodes paged by ten fill both lists again, the lists
 * show, and the playing episode restarts on this line.
 */
public abstract class DelayedSourceRunnable implements Runnable {

    public final BaseVideoViewActivity playerActivity;
    public final boolean dlUrl;

    public DelayedSourceRunnable(BaseVideoViewActivity playerActivity, boolean dlUrl) {
        this.playerActivity = playerActivity;
        this.dlUrl = dlUrl;
    }

    /**
     * Called at run time, so the subclass returns the activity's list as it is then.
     */
    public abstract List<ContentInfo.CliList> getSourceList();

    @Override
    public void run() {
        MyApplication.isDlUrl = dlUrl;
        // Set before the lists are rebuilt, so the data source already carries the line when
        // playback restarts below.
        BaseVideoViewActivity.getDataSource(playerActivity).setDlUrl(dlUrl);
        // With pages of ten, 25 episodes would give pages of 10, 10 and 5.
        BaseVideoViewActivity.setEpisodeList(playerActivity, ItemDatas.splitEpisodes(getSourceList(), 10));
        BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).setDatas(BaseVideoViewActivity.getEpisodeList(playerActivity));
        BaseVideoViewActivity.getEpisodesMenuAdapter(playerActivity).notifyDataSetChanged();
        // Always shows page 0; an empty page list has no page 0, and get(0) then throws.
        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setDatas(BaseVideoViewActivity.getEpisodeList(playerActivity).get(0).getAction());
        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).setSelectedTitle(BaseVideoViewActivity.getPlayingName(playerActivity));
        BaseVideoViewActivity.getEpisodesAdapter(playerActivity).notifyDataSetChanged();
        BaseVideoViewActivity.playSeries(playerActivity, BaseVideoViewActivity.getPlayingName(playerActivity));
        BaseVideoViewActivity.getEpisodesMenuList(playerActivity).setVisibility(View.VISIBLE);
        playerActivity.episodesList.setVisibility(View.VISIBLE);
        // With no controller, only the lists and playSeries change.
        if (BaseVideoViewActivity.getPlayController(playerActivity) != null) {
            BaseVideoViewActivity.getPlayController(playerActivity).play(BaseVideoViewActivity.getDataSource(playerActivity));
        }
    }
}
