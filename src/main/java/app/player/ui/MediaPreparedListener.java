/*
 * On preparation, clears VOD mode, starts playback, hides the loading and buffer prompts and shows
 * the info banner with the clock. It then queues message 666 to the activity's handler three
 * seconds later.
 */
package app.player.ui;

import android.media.MediaPlayer;

import com.live.palyer.MyPlayerActivity;

/**
 * When media is prepared: start playback and reset UI.
 */
public class MediaPreparedListener implements MediaPlayer.OnPreparedListener {

    public final ListenerSetupTask setup;

    public MediaPreparedListener(ListenerSetupTask setup) {
        this.setup = setup;
    }

    @Override
    public void onPrepared(MediaPlayer videoplayer) {
        MyPlayerActivity.isVodMode = false;
        videoplayer.start();
        setup.activity.setLoadingLayoutVisible(false);
        setup.activity.setBufferPromptVisible(false);
        System.out.println("----midia onPrepared");
        // The banner shows the clock in the loading layout.
        MyPlayerActivity.getInfoBanner(setup.activity).show(setup.activity, setup.activity, MyPlayerActivity.getLoadingLayout(setup.activity),
                MyPlayerActivity.getRightTopTimeText(setup.activity));
        MyPlayerActivity.getPlayerHandler(setup.activity).sendEmptyMessageDelayed(666, 3000L);
        // Attached only after preparation, and it ignores every info event.
        videoplayer.setOnInfoListener(new SystemInfoListener(this));
    }

}
