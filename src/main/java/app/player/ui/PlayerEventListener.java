/*
 * ExoPlayer listener that maps playback states onto the activity's overlays. Buffering shows the
 * buffer prompt. Ready hides loading and buffering, records the duration in MyApplication and,
 * unless a key was already handled, shows the info banner and schedules message 666 three seconds
 * later. Any playback error posts playOtherTvBus to the main handler.
 */
package app.player.ui;

import com.calvemex.android.iptv.arb.film.MyApplication;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ExoPlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.live.palyer.MyPlayerActivity;

public class PlayerEventListener implements Player.EventListener {
    public final MyPlayerActivity activity;

    public PlayerEventListener(MyPlayerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Idle and ended states change nothing here.
        if (state == Player.STATE_BUFFERING) {
            activity.setBufferPromptVisible(true);
        } else if (state == Player.STATE_READY) {
            MyPlayerActivity.isVodMode = false;
            activity.setLoadingLayoutVisible(false);
            activity.setBufferPromptVisible(false);
            SimpleExoPlayer player = MyPlayerActivity.getExoPlayer(activity);
            // An unknown duration is reported as C.TIME_UNSET; neither playDuration nor isPlaying
            // is updated then.
            if (player != null && player.getDuration() != C.TIME_UNSET) {
                MyApplication.playDuration = player.getDuration();
                MyApplication.isPlaying = true;
            }
            if (!MyPlayerActivity.getKeyHandled(activity)) {
                MyPlayerActivity.getInfoBanner(activity).show(activity, activity, MyPlayerActivity.getLoadingLayout(activity), MyPlayerActivity.getRightTopTimeText(activity));
                MyPlayerActivity.getPlayerHandler(activity).sendEmptyMessageDelayed(666, 3000L);
            }
        }
    }

    @Override
    public void onPlayerError(ExoPlaybackException error) {
        // Posting rather than calling directly runs playOtherTvBus on the main handler's thread
        // after this callback has returned.
        MyPlayerActivity.getMainHandler(activity).post(activity::playOtherTvBus);
    }
}
