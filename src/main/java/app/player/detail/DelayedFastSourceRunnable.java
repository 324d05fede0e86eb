/*
 * Fast-line variant of DelayedSourceRunnable: passes false as dlUrl and supplies the activity's
 * fast source list as the episodes to page.
 */
package app.player.detail;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.kk.taurus.playerbase.entity.ContentInfo;

import java.util.List;

/**
 * Applies the fast line to a series.
 */
public class DelayedFastSourceRunnable extends DelayedSourceRunnable {

    public DelayedFastSourceRunnable(BaseVideoViewActivity playerActivity) {
        super(playerActivity, false);
    }

    @Override
    public List<ContentInfo.CliList> getSourceList() {
        return BaseVideoViewActivity.getFastSourceList(playerActivity);
    }
}
