/*
 * Routine-line variant of DelayedSourceRunnable: passes true as dlUrl and supplies the activity's
 * routine source list as the episodes to page.
 */
package app.player.detail;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.kk.taurus.playerbase.entity.ContentInfo;

import java.util.List;

/**
 * Applies the routine line to a series.
 */
public class DelayedRoutineSourceRunnable extends DelayedSourceRunnable {

    public DelayedRoutineSourceRunnable(BaseVideoViewActivity playerActivity) {
        super(playerActivity, true);
    }

    @Override
    public List<ContentInfo.CliList> getSourceList() {
        return BaseVideoViewActivity.getRoutineSourceList(playerActivity);
    }
}
