/*
 * Marks the stream the page played as upload-only in the P2P kernel on the local server port,
 * using only the stream id stored on the activity's data source.
 */
package app.player.detail;

import com.calvemex.android.player.BaseVideoViewActivity;

import app.util.StrUtils;
import cn.dolit.p2ptrans.P2PTrans;
import cn.dolit.utils.common.DLString;

/**
 * Runs off the main thread when the detail page closes: the local P2P kernel stops downloading the
 * stream the page played (it only uploads it from then on).
 */
public class ReleaseTask implements Runnable {

    public final BaseVideoViewActivity playerActivity;

    /**
     * The second argument is not used.
     */
    public ReleaseTask(BaseVideoViewActivity playerActivity, Object unused) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void run() {
        String streamId = BaseVideoViewActivity.getDataSource(playerActivity).getStreamId();
        // PlayInfoProvider sets a stream id only for routine-line playback through the P2P kernel
        // and clears it otherwise, so fast-line and http titles skip the call.
        if (!StrUtils.isEmpty(streamId)) {
            P2PTrans.isSetOnlyUpload(DLString.serverPort, streamId, true);
        }
    }
}
