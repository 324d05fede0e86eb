/*
 * A cover that reacts only to player events. When playback completes, playNext moves
 * DataSource.playingPos to the next title and reloads through the bound PlayInfoProvider. If there
 * is no next title, the replay view is shown and focused. Setting a source or starting playback
 * hides the cover, and clicking replay hides it and calls requestReplay.
 */
package app.player.detail.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.kk.taurus.playerbase.entity.ContentInfo;
import com.kk.taurus.playerbase.entity.DataSource;
import com.yby.v10.rh.tv.R;

import java.util.List;

import app.player.detail.control.PlayInfoProvider;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * At the end of an episode the next one plays through the controller; after the last one (or a
 * film) the cover offers a replay.
 */
public class CompleteCover extends BaseCover implements View.OnClickListener {

    /**
     * Must be set through bindController before playback completes; while it is null, playNext
     * returns false and the replay view appears instead.
     */
    public PlayInfoProvider controller;

    public CompleteCover(Context context) {
        super(context);
    }

    public void bindController(PlayInfoProvider controller) {
        this.controller = controller;
    }

    @Override
    public View onCreateCoverView(Context context) {
        View view = View.inflate(context, R.layout.layout_complete_cover, null);
        view.findViewById(R.id.tv_replay).setOnClickListener(this);
        return view;
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Starts hidden so that nothing shows until a playback completes.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_PLAY_COMPLETE:
                // The replay view is shown only when no next episode could be started.
                if (!playNext()) {
                    setCoverVisibility(View.VISIBLE);
                    getView().findViewById(R.id.tv_replay).requestFocus();
                }
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    public final boolean playNext() {
        // The state getter can be null before the cover is attached to a video view.
        DataSource dataSource = getPlayerStateGetter() == null ? null : getPlayerStateGetter().getDataSource();
        if (controller == null || dataSource == null || dataSource.getCliListList() == null) {
            return false;
        }
        List<ContentInfo.CliList> list = dataSource.getCliListList();
        // The loop stops one item before the end, so i + 1 is always valid. A match on the last
        // title, or no match, returns false; for example, with titles A, B, C, playing B moves to
        // C, and playing C shows replay.
        for (int i = 0; i < list.size() - 1; i++) {
            // Titles in the list must be non-null here, whereas findItem skips null titles.
            if (list.get(i).getTitle().equals(dataSource.getPlayingPos())) {
                dataSource.setPlayingPos(list.get(i + 1).getTitle());
                // Start position 0 makes the next episode begin at its start instead of at an
                // offset carried over from the last one.
                dataSource.setStartPos(0);
                // This runs handleSourceData again, which sets the address and stream id and
                // reports success or error -2.
                controller.updateDataSource(dataSource);
                return true;
            }
        }
        return false;
    }

    @Override
    public void onClick(View v) {
        setCoverVisibility(View.GONE);
        requestReplay(null);
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
    }
}
