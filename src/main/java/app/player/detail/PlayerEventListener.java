/*
 * Turns receiver events raised by the player's covers into changes on the hosting activity. The
 * activity's isFullScreen flag and the receiver group's "full_screen" value form one piece of
 * state: enterFullScreen and exitFullScreen always set both together. PlayerEventListener decides
 * from the flag, while KeyEventCover reads only the group value. Event -111 stops the video view,
 * and zoom requests come from KeyEventCover with the chosen AspectRatio.
 */
package app.player.detail;

import android.os.Bundle;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.calvemex.android.player.BaseVideoViewActivity;
import com.kk.taurus.playerbase.assist.OnVideoViewEventHandler;
import com.kk.taurus.playerbase.widget.BaseVideoView;

import app.player.detail.cover.KeyEventCover;
import com.kk.taurus.playerbase.render.AspectRatio;

/**
 * Handles what the covers ask of the page: a pause or resume by the user sets isPaused, full
 * screen moves the video view over the whole window and back into the preview, a shown error
 * stops the video, and zoom sets the video's aspect ratio.
 */
public class PlayerEventListener extends OnVideoViewEventHandler {

    public final BaseVideoViewActivity playerActivity;

    public PlayerEventListener(BaseVideoViewActivity playerActivity) {
        this.playerActivity = playerActivity;
    }

    @Override
    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        // Calling super first keeps whatever default handling the base class gives each code; the
        // cases below only add page state on top of it.
        super.onAssistHandle(videoView, eventCode, bundle);
        switch (eventCode) {
            case OnVideoViewEventHandler.CODE_REQUEST_PAUSE:
                playerActivity.isPaused = true;
                break;
            case OnVideoViewEventHandler.CODE_REQUEST_RESUME:
                playerActivity.isPaused = false;
                break;
            case KeyEventCover.EVENT_CODE_REQUEST_TOGGLE_SCREEN:
                // Toggle picks its direction from the activity flag; back can only leave full
                // screen and does nothing here while the video is in the preview.
                if (playerActivity.isFullScreen) {
                    exitFullScreen(videoView);
                } else {
                    enterFullScreen(videoView);
                }
                break;
            case KeyEventCover.EVENT_CODE_REQUEST_BACK:
                if (playerActivity.isFullScreen) {
                    exitFullScreen(videoView);
                }
                break;
            case -111:
                videoView.stop();
                break;
            case KeyEventCover.EVENT_CODE_REQUEST_ZOOM:
                // The bundle must be non-null and carry an AspectRatio under "serializable_data",
                // as KeyEventCover.chooseOption builds it.
                videoView.setAspectRatio((AspectRatio) bundle.getSerializable("serializable_data"));
                break;
        }
    }

    /**
     * The view is first detached from its current parent, because an Android view can have only
     * one parent and adding it while attached throws IllegalStateException.
     */
    public final void enterFullScreen(BaseVideoView videoView) {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        // android.R.id.content is the window's content root, so MATCH_PARENT there makes the video
        // cover the whole page.
        ViewGroup content = playerActivity.findViewById(android.R.id.content);
        content.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        // Page scrolling is switched off while the video covers it and is switched back on in
        // exitFullScreen.
        playerActivity.nestedScrollView.setScrollingEnabled(false);
        playerActivity.isFullScreen = true;
        // Covers read this key through getGroupValue(); KeyEventCover.isFullScreen depends on it,
        // so it must change together with isFullScreen.
        playerActivity.mReceiverGroup.getGroupValue().putBoolean("full_screen", true);
        // Focus moves to the key cover's view so that its key listener receives the remote keys in
        // full screen.
        BaseVideoViewActivity.getKeyEventCover(playerActivity).getView().requestFocus();
    }

    /**
     * Mirrors enterFullScreen step for step: back into layoutVideoView, scrolling on again, both
     * flags cleared, focus returned to the preview container.
     */
    public final void exitFullScreen(BaseVideoView videoView) {
        ((ViewGroup) videoView.getParent()).removeView(videoView);
        playerActivity.layoutVideoView.addView(videoView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        playerActivity.nestedScrollView.setScrollingEnabled(true);
        playerActivity.isFullScreen = false;
        playerActivity.mReceiverGroup.getGroupValue().putBoolean("full_screen", false);
        playerActivity.layoutVideoView.requestFocus();
    }
}
