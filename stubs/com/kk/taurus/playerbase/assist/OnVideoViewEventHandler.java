/*
 * Stand-in for the playerbase player framework (not served): OnVideoViewEventHandler. The video
 * view hands it the events its covers send; the request events act on the
 * video view, and subclasses add their own events in onAssistHandle.
 */
package com.kk.taurus.playerbase.assist;

import android.os.Bundle;

import com.kk.taurus.playerbase.widget.BaseVideoView;

public class OnVideoViewEventHandler {
    public static final int CODE_REQUEST_PAUSE = -66001;
    public static final int CODE_REQUEST_RESUME = -66003;
    public static final int CODE_REQUEST_SEEK = -66005;
    public static final int CODE_REQUEST_RETRY = -66011;
    public static final int CODE_REQUEST_REPLAY = -66013;

    public void onAssistHandle(BaseVideoView videoView, int eventCode, Bundle bundle) {
        // Only these five request codes act here; any other code is ignored. PlayerBase's handler
        // also acts on its stop, reset and play-data-source requests.
        switch (eventCode) {
            case CODE_REQUEST_PAUSE:
                requestPause(videoView, bundle);
                break;
            case CODE_REQUEST_RESUME:
                requestResume(videoView, bundle);
                break;
            case CODE_REQUEST_SEEK:
                requestSeek(videoView, bundle);
                break;
            case CODE_REQUEST_RETRY:
                requestRetry(videoView, bundle);
                break;
            case CODE_REQUEST_REPLAY:
                requestReplay(videoView, bundle);
                break;
        }
    }

    public void requestPause(BaseVideoView videoView, Bundle bundle) {
        if (videoView.isInPlaybackState()) {
            videoView.pause();
        } else {
            videoView.stop();
        }
    }

    public void requestResume(BaseVideoView videoView, Bundle bundle) {
        if (videoView.isInPlaybackState()) {
            videoView.resume();
        } else {
            requestRetry(videoView, bundle);
        }
    }

    public void requestSeek(BaseVideoView videoView, Bundle bundle) {
        videoView.seekTo(bundle == null ? 0 : bundle.getInt("int_data"));
    }

    public void requestRetry(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(bundle == null ? 0 : bundle.getInt("int_data"));
    }

    public void requestReplay(BaseVideoView videoView, Bundle bundle) {
        videoView.rePlay(0);
    }
}
