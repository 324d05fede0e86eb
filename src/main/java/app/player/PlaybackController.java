/*
 * Drives the on-screen playback controls (seek bar, time labels, play/pause, previous/next) for
 * one of three player kinds: an Android MediaPlayer, an IjkMediaPlayer or an APlayerAndroid. Every
 * player-facing method checks them in that order, using mMediaPlayer if it is non-null, else
 * mPlayer, else aPlayer. Key presses, skips and visibility changes restart a 15-second timer that
 * runs HideControlsTask. ControlHideHandler hides the controls when it receives a message. D-pad
 * left/right on the seek bar move it by 15 s, and each press cancels and reschedules a SeekTask,
 * so that task runs once, 1 s after the last press.
 */
package app.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;

import com.veltato.aplayerandroid.APlayerAndroid;
import com.live.palyer.TimerView;
import com.jalderen.player.PBMyPlayerActivity;
import com.yby.v10.rh.tv.R;

import app.player.ui.ViewConfigBase;

import java.util.Timer;
import java.util.TimerTask;

import tv.danmaku.ijk.media.player.IjkMediaPlayer;

public class PlaybackController extends ViewConfigBase implements
        View.OnKeyListener {

    /**
     * Replaced on every scheduleHideTimer call. The previous timer is cancelled first, so only one
     * hide is pending at a time.
     */
    public Timer hideTimer;
    /**
     * seekTimer and seekTimerTask are created and cancelled together in seekRelative.
     */
    public Timer seekTimer = null;
    public TimerTask seekTimerTask = null;
    /**
     * Target of the last D-pad seek in milliseconds, clamped to 0..mTotalTime. The seek bar itself
     * receives the value before clamping.
     */
    public int seekTargetPosition = 0;
    /**
     * Used only when both mMediaPlayer and mPlayer are null. In that case it must be non-null,
     * because its getState or getPosition is called.
     */
    public APlayerAndroid aPlayer;
    public LinearLayout controlBar;
    public ImageButton playPauseButton;
    public ImageButton previousButton;
    public ImageButton nextButton;
    public SeekBar progressSeekBar;

    /**
     * Clip length in milliseconds. setTotalTime also makes it the seek bar's max, so progress
     * values are milliseconds too.
     */
    public int mTotalTime;
    public TimerView currentTimeView;
    public TimerView totalTimeView;
    public ImageButton pauseBigButton;

    public SurfaceView surfaceView;

    public PBMyPlayerActivity playerActivity;

    public LinearLayout surfaceLayout;

    public View mView;
    public RelativeLayout gestureProgressLayout;
    public SeekBar centerSeekBar;
    /**
     * Read and written only through the static accessors below.
     */
    public int seekPosition = 0;
    /**
     * The value "0" makes initViews attach the click listeners.
     */
    public String playMode = "0";
    public MediaPlayer mMediaPlayer = null;

    public IjkMediaPlayer mPlayer = null;

    /**
     * Each constructor sets exactly one player field. The other two stay null until a setter fills
     * them, and initViews runs last because it reads mView and playMode.
     */
    public PlaybackController(PBMyPlayerActivity act, View contentView, APlayerAndroid p, SurfaceView sv, LinearLayout sl, String playMode) {
        this.playerActivity = act;
        this.mView = contentView;
        this.aPlayer = p;
        this.surfaceView = sv;
        this.surfaceLayout = sl;
        this.playMode = playMode;
        initViews();
    }

    public PlaybackController(PBMyPlayerActivity act, View contentView, MediaPlayer p, SurfaceView sv, LinearLayout sl, String playMode) {
        this.playerActivity = act;
        this.mView = contentView;
        this.mMediaPlayer = p;
        this.surfaceView = sv;
        this.surfaceLayout = sl;
        this.playMode = playMode;
        initViews();
    }


    public PlaybackController(PBMyPlayerActivity act, View contentView, IjkMediaPlayer p, SurfaceView sv, LinearLayout sl, String playMode) {
        this.playerActivity = act;
        this.mView = contentView;
        this.mPlayer = p;
        this.surfaceView = sv;
        this.surfaceLayout = sl;
        this.playMode = playMode;
        initViews();
    }

    // Accessors used by the listener and timer task classes of this controller.
    public static void resetHideTimer(PlaybackController controller) {
        controller.scheduleHideTimer();
    }

    public static PBMyPlayerActivity getPlayerActivity(PlaybackController controller) {
        return controller.playerActivity;
    }

    public static ImageButton getPreviousButton(PlaybackController controller) {
        return controller.previousButton;
    }

    public static MediaPlayer getMediaPlayer(PlaybackController controller) {
        return controller.mMediaPlayer;
    }

    public static int getSeekPosition(PlaybackController controller) {
        return controller.seekPosition;
    }

    public static IjkMediaPlayer getIjkPlayer(PlaybackController controller) {
        return controller.mPlayer;
    }

    public static APlayerAndroid getAPlayer(PlaybackController controller) {
        return controller.aPlayer;
    }

    /**
     * Stores the position and also returns it.
     */
    public static int setSeekPosition(PlaybackController controller, int position) {
        controller.seekPosition = position;
        return position;
    }

    /**
     * Seeks only when the target is more than 1000 ms from the current position.
     */
    public static void requestSeek(PlaybackController controller, int position) {
        controller.seekIfDiffers(position);
    }

    /**
     * Shows the pause icon while playing and the play icon otherwise.
     */
    public void setPlayPauseIcon(boolean isPlaying) {
        if (isPlaying) {
            playPauseButton
                    .setBackgroundResource(R.drawable.bg_p_pause);
        } else {
            playPauseButton
                    .setBackgroundResource(R.drawable.bg_p_play);
        }

    }

    public void setTotalTime(int total) {
        mTotalTime = total;
        progressSeekBar.setMax(mTotalTime);
        totalTimeView.setTextByMillisecond(total);
    }

    /**
     * Needs mView and playMode already set, which is why every constructor calls it last.
     */
    public final void initViews() {

        controlBar = mView.findViewById(R.id.control_bar);
        currentTimeView = mView
                .findViewById(R.id.text_current_time);
        totalTimeView = mView
                .findViewById(R.id.text_total_time);
        progressSeekBar = mView.findViewById(R.id.video_progress);

        gestureProgressLayout = mView.findViewById(R.id.gesture_progress_layout);
        centerSeekBar = mView.findViewById(R.id.video_progress_center);

        pauseBigButton = mView.findViewById(R.id.pause_big);
        playPauseButton = mView
                .findViewById(R.id.foward_play);
        previousButton = mView
                .findViewById(R.id.foward_previous);
        nextButton = mView
                .findViewById(R.id.foward_next);

        // All five controls report key events to onKey, but only the seek bar's D-pad keys are
        // acted on there.
        progressSeekBar.setOnKeyListener(this);
        pauseBigButton.setOnKeyListener(this);
        playPauseButton.setOnKeyListener(this);
        previousButton.setOnKeyListener(this);
        nextButton.setOnKeyListener(this);
        progressSeekBar.setOnSeekBarChangeListener(seekBarListener);
        playPauseButton.setOnTouchListener(playTouchListener);
        previousButton.setOnTouchListener(skipTouchListener);
        nextButton.setOnTouchListener(skipTouchListener);
        // Key and touch listeners are always attached, but click listeners only when playMode is "0".
        if (playMode.equals("0")) {
            playPauseButton.setOnClickListener(playClickListener);
            previousButton
                    .setOnClickListener(previousClickListener);
            nextButton
                    .setOnClickListener(nextClickListener);

        }

    }

    /**
     * With absolute the delta is passed on as an absolute target position. Otherwise it is an offset
     * from the current position, clamped into the clip.
     */
    public void seekBy(int delta, boolean absolute) {

        if (absolute) {
            seekPlayer(delta);
        } else {
            if (mMediaPlayer != null) {
                // The player is paused before seeking, and nothing in this method resumes it.
                mMediaPlayer.pause();
                int position = mMediaPlayer.getCurrentPosition() + delta;
                // The upper clamp runs before the lower one. With duration 60000, current 55000
                // and delta 15000, the result is 59000. A clip shorter than 1000 ms gives a
                // negative value, which is then clamped to 0.
                if (position > mMediaPlayer.getDuration()) {
                    position = mMediaPlayer.getDuration() - 1000;
                }
                if (position < 0) {
                    position = 0;
                }
                System.out.println("---==position=" + position + ",curposition=" + mMediaPlayer.getCurrentPosition());
                mMediaPlayer.seekTo(position);
            } else if (mPlayer != null) {
                mPlayer.pause();
                int position = (int) mPlayer.getCurrentPosition() + delta;
                if (position > mPlayer.getDuration()) {
                    position = (int) mPlayer.getDuration() - 1000;
                }
                if (position < 0) {
                    position = 0;
                }
                mPlayer.seekTo(position);
            } else if (aPlayer.getState() == 4) {
                aPlayer.pause();
                int position = aPlayer.getPosition() + delta;
                if (position > aPlayer.getDuration()) {
                    position = aPlayer.getDuration() - 1000;
                }
                if (position < 0) {
                    position = 0;
                }
                System.out.println("---==position=" + position + ",curposition=" + aPlayer.getPosition());
                aPlayer.setPosition(position);
            }
        }
    }

    public void setCurrentTime(int time) {
        currentTimeView.setTextByMillisecond(time);
    }

    public int getVisibility() {
        return controlBar.getVisibility();
    }

    /**
     * Example: 5000 and 6000 give false, while 5000 and 6001 give true.
     */
    public final boolean exceedsThreshold(int a, int b) {
        return Math.abs(b - a) > 1000;
    }

    public void updateProgress(int newProgress) {
        progressSeekBar.setProgress(newProgress);
    }

    /**
     * Pauses the first available player and seeks it to newPos with no clamping. With only an
     * APlayer, it seeks only in state 4.
     */
    public void seekPlayer(int newPos) {
        if (mMediaPlayer != null) {
            System.out.println("===================begin seek " + newPos);
            mMediaPlayer.pause();
            mMediaPlayer.seekTo(newPos);
        } else if (mPlayer != null){
            System.out.println("===================begin seek");
            mPlayer.pause();
            mPlayer.seekTo(newPos);
        } else if (aPlayer.getState() == 4) {
            System.out.println("===================begin seek");
            aPlayer.pause();
            aPlayer.setPosition(newPos);
        }
    }

    /**
     * Field initializers run before the constructor body, so this listener and the ones below
     * already exist when initViews attaches them.
     */
    public SeekBar.OnSeekBarChangeListener seekBarListener = new ProgressChangeListener(this);

    /**
     * Reads the current position from the first available player. The pause-and-seek is skipped
     * when newPos is within 1000 ms of that position.
     */
    public final void seekIfDiffers(int newPos) {
        int currentPosition;
        if (mMediaPlayer != null) {
            currentPosition = mMediaPlayer.getCurrentPosition();
        } else if (mPlayer != null) {
            currentPosition = (int) mPlayer.getCurrentPosition();
        } else {
            currentPosition = aPlayer.getPosition();
        }
        if (!exceedsThreshold(newPos, currentPosition)) {
            return;
        }

        seekPlayer(newPos);
    }

    public View.OnClickListener gestureClickListener = new GestureClickListener(this);

    public View.OnClickListener playClickListener = new PlayClickListener(this);

    public View.OnTouchListener playTouchListener = new PlayTouchListener(this);

    /**
     * Resets the bar to 0 before the activity switches videos. This method passes true to
     * playAdjacentVideo, and onNextSeek passes false.
     */
    public void onPreviousSeek() {
        progressSeekBar.setProgress(0);
        scheduleHideTimer();
        playerActivity.playAdjacentVideo(true);
    }

    public void onNextSeek() {
        progressSeekBar.setProgress(0);
        scheduleHideTimer();
        playerActivity.playAdjacentVideo(false);
    }

    public View.OnClickListener previousClickListener = new PreviousClickListener(this);

    public View.OnClickListener nextClickListener = new NextClickListener(this);
    public View.OnTouchListener skipTouchListener = new SkipTouchListener(this);

    /**
     * Any key event on a control restarts the hide timer, including key-up and volume keys. Only
     * D-pad left/right on the seek bar are consumed. Center toggles play/pause but still returns
     * false.
     */
    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        scheduleHideTimer();
        // The returned instance is discarded, so this call only creates the singleton if it does
        // not exist yet.
        LogManager.getInstance();
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_VOLUME_DOWN:
                    break;
                case KeyEvent.KEYCODE_VOLUME_UP:
                    break;
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    if (v == progressSeekBar) {
                        seekRelative(false);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    if (v == progressSeekBar) {
                        seekRelative(true);
                        return true;
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_CENTER:
                    if (v == progressSeekBar)
                        playerActivity.togglePlayPause();
                    break;
                default:
                    break;
            }
        }
        return false;
    }

    /**
     * Stops the activity's position timer, then moves the bar by 15000 ms per press. For example,
     * progress 30000 with right gives 45000.
     */
    public void seekRelative(boolean right) {
        playerActivity.stopPositionTimer();
        int seekSeconds = right ? 15 : -15;
        int newSeekValue = progressSeekBar.getProgress() + seekSeconds * 1000;
        seekTargetPosition = newSeekValue;
        progressSeekBar.setProgress(newSeekValue);
        // Only the stored target is clamped, to the range 0..mTotalTime.
        if (seekTargetPosition >= mTotalTime)
            seekTargetPosition = mTotalTime;
        if (seekTargetPosition <= 0)
            seekTargetPosition = 0;
        // Cancels any pending SeekTask, so a run of presses leads to a single task 1000 ms after
        // the last press.
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
            seekTimerTask.cancel();
            seekTimerTask = null;
        }
        seekTimer = new Timer();
        seekTimerTask = new SeekTask(this);
        seekTimer.schedule(seekTimerTask, 1000);
    }

    /**
     * Created on the thread that builds the controller and bound to that thread's Looper.
     */
    public final Handler handler = new ControlHideHandler(this);

    /**
     * Cancels the previous timer and schedules a fresh HideControlsTask for 15000 ms later. Each
     * call therefore pushes the hide back to 15 s after the latest call.
     */
    public final void scheduleHideTimer() {
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        TimerTask task = new HideControlsTask(this);
        hideTimer = new Timer();
        hideTimer.schedule(task, 15000L);
    }

    /**
     * VISIBLE focuses the seek bar, sets the surface background and syncs progress from the first
     * available player. GONE clears the background. In both cases both layouts take the new
     * visibility and the hide timer restarts.
     */
    public void setVisibility(int visibility) {
        switch (visibility) {
            case View.VISIBLE:
                progressSeekBar.requestFocus();
                progressSeekBar.requestFocusFromTouch();
                surfaceView.setBackgroundDrawable(playerActivity
                        .getResources().getDrawable(R.drawable.surfaceview_bg));
                if (mMediaPlayer != null)
                    updateProgress(mMediaPlayer.getCurrentPosition());
                else if (mPlayer != null)
                    updateProgress((int) mPlayer.getCurrentPosition());
                else
                    updateProgress(aPlayer.getPosition());
                break;
            case View.GONE:
                surfaceView.setBackgroundResource(0);
                break;
            default:
                break;
        }

        surfaceLayout.setVisibility(visibility);
        controlBar.setVisibility(visibility);
        scheduleHideTimer();
    }

    /**
     * The setters swap a player in after construction without clearing the other fields. A
     * non-null MediaPlayer therefore still takes precedence over the others.
     */
    public void setAPlayer(APlayerAndroid aPlayer) {
        this.aPlayer = aPlayer;
    }

    public void setMediaPlayer(MediaPlayer mediaPlayer) {
        this.mMediaPlayer = mediaPlayer;
    }

    public void setIjkPlayer(IjkMediaPlayer ijkPlayer) {
        this.mPlayer = ijkPlayer;
    }
}
