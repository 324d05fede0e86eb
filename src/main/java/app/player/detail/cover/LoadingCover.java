/*
 * A cover whose visibility follows player events alone. It is hidden at bind, shown when a source
 * is set, and hidden again on start, stop, destroy or any error.
 */
package app.player.detail.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import com.yby.v10.rh.tv.R;

import app.player.detail.control.PlayInfoProvider;
import com.kk.taurus.playerbase.event.OnPlayerEventListener;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Shows the loading view from the moment a source is set until it plays, stops or fails.
 */
public class LoadingCover extends BaseCover {

    public PlayInfoProvider controller;

    public LoadingCover(Context context) {
        super(context);
    }

    public void bindController(PlayInfoProvider controller) {
        this.controller = controller;
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_loading_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Hidden at bind so nothing shows before the first source is set.
        setCoverVisibility(View.GONE);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
        switch (eventCode) {
            case OnPlayerEventListener.PLAYER_EVENT_ON_DATA_SOURCE_SET:
                // Setting a source marks the start of loading; the view stays up until one of the
                // events below or an error.
                setCoverVisibility(View.VISIBLE);
                break;
            case OnPlayerEventListener.PLAYER_EVENT_ON_START:
            case OnPlayerEventListener.PLAYER_EVENT_ON_STOP:
            case OnPlayerEventListener.PLAYER_EVENT_ON_DESTROY:
                setCoverVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
        // Any error hides the loading view, so it does not stay over the error display.
        setCoverVisibility(View.GONE);
    }
}
