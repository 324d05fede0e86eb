/*
 * Drives a D-pad seek bar over the player for timeshift viewing. The constructor calls bindViews,
 * which finds the widgets and wires the key and seek listeners. setVisibility(VISIBLE) refreshes
 * the clock labels and starts a LoadTask, which fetches the playlist and sets durationMs and
 * positionMs. Left and right presses on the bar then call seekByMinute, which moves positionMs and
 * the shown clock by one minute, updates the bar and restarts a 1.5 s SyncProgressTimerTask. seek,
 * reached through seekFromEvent, calls player.seekTo. Key events and visibility changes restart a
 * 15 s HideTimerTask. progressBar, playerActivity and stats are static, so they hold the values of
 * the most recently built overlay.
 */
package app.player.ui;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.exoplayer2.ui.PlayerView;
import com.live.palyer.MyPlayerActivity;
import com.live.palyer.TimerView;
import com.live.palyer.model.Model_EPG_list;
import com.live.palyer.view.IndicatorSeekBar;
import com.live.palyer.view.UnevenHorizontalScaleView;
import com.calvemex.android.iptv.arb.film.MyApplication;
import com.yby.v10.rh.tv.R;

import app.util.empty.PlaybackStats;
import app.util2.DateUtil;

import com.google.android.exoplayer2.SimpleExoPlayer;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Timer;
import java.util.TimerTask;

import android.os.AsyncTask;

/**
 * Playback control overlay shown during seek / timeshift.
 */
public class ControlOverlay extends ViewConfigBase implements View.OnKeyListener {

    // -- UI widgets --
    public View mView;
    public TimerView currentTimeView;
    public TimerView totalTimeView;
    /**
     * Static, so each bindViews replaces it and getProgressBar returns the bar of the newest
     * overlay; onPostExecute sets its max to 100 so it holds progressPercent.
     */
    public static IndicatorSeekBar progressBar;
    public LinearLayout controlBar;
    public TextView indicatorView;
    public TextView tv_top_line1;
    public TextView tv_top_line2;
    public TextView tv_top_line3;
    public TextView tv_top_line4;
    public TextView tv_top_line5;
    public TextView tv_top_line6;
    public TextView tv_top_line7;
    public ImageButton forwardButton;
    public PlayerView playerView;

    // -- Seek tracking --
    public static MyPlayerActivity playerActivity;
    /**
     * May be null; seek then skips seekTo.
     */
    public SimpleExoPlayer player;
    /**
     * The pending SyncProgressTimerTask and its Timer; seekByMinute cancels both before scheduling
     * a new pair, so at most one is pending.
     */
    public Timer seekTimer = null;
    public TimerTask seekTask = null;
    /**
     * Position as a whole percentage of durationMs, computed in seekByMinute and passed to the
     * bar.
     */
    public int progressPercent = 0;
    public int previousProgress = 0;
    public static List<Integer> selectedPositions = new ArrayList<>();
    public Timer hideTimer;

    /**
     * Upper bound that seekByMinute clamps progressPercent to.
     */
    public int mTotalTime;

    /**
     * Written by LoadTask on a background thread; null or empty after loading makes durationMs 0.
     */
    public List<String> segments = null;
    public long seekTargetMs = 0L;
    public static PlaybackStats stats;
    public long startTime = 0L;
    /**
     * Taken from MyApplication.playDuration once a non-empty playlist loads; 0 disables both D-pad
     * seek directions in onKey.
     */
    public long durationMs = 0L;
    /**
     * Time of day shown in indicatorView; seekByMinute moves it one minute per press, and
     * setVisibility may reset it to now.
     */
    public Calendar calendar;
    /**
     * Set to durationMs after a timeshift load and moved in 60000 ms steps by seekByMinute.
     */
    public long positionMs = 0L;
    public List<Model_EPG_list.EpglistBean> epglist = new ArrayList<>();
    public List<Model_EPG_list.EpglistBean> timeshiftEpg = new ArrayList<>();
    public UnevenHorizontalScaleView epgView;
    /**
     * Reset to 1 by each seek call.
     */
    public int count = 1;
    /**
     * Indicator text captured each time the bar is shown.
     */
    public String currentTimeText = "";

    // -- Handler --
    @SuppressLint("HandlerLeak")
    public final Handler handler = new EpgTimelineHandler(this);

    // -- Helpers --

    /** Adds {@code minutes} to a "HH:mm" string and returns the result as "HH:mm". */
    public static String addMinutes(String time, int minutes) {
        // Only hours and minutes are kept, so the result wraps past midnight: "23:50" plus 20
        // gives "00:10".
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
        try {
            Date date = sdf.parse(time);
            Calendar cal = Calendar.getInstance();
            cal.setTime(date);
            cal.add(Calendar.MINUTE, minutes);
            return sdf.format(cal.getTime());
        } catch (Exception e) {
            e.printStackTrace();
            // An unparsable input is printed and returned unchanged.
            return time;
        }
    }

    // Accessors used by the listener, task and handler classes
    public static void scheduleHideFor(ControlOverlay overlay) {
        // Restarts the 15 s hide countdown for callers outside this class.
        overlay.scheduleHide();
    }

    public static TextView getIndicatorView(ControlOverlay overlay) {
        return overlay.indicatorView;
    }

    public static List getSegments(ControlOverlay overlay) {
        return overlay.segments;
    }

    public static long getDuration(ControlOverlay overlay) {
        return overlay.durationMs;
    }

    public static List getEpgList(ControlOverlay overlay) {
        return overlay.epglist;
    }

    public static List<Model_EPG_list.EpglistBean> getTimeshiftEpg(ControlOverlay overlay) {
        return overlay.timeshiftEpg;
    }

    public static long getStartTime(ControlOverlay overlay) {
        return overlay.startTime;
    }

    public static UnevenHorizontalScaleView getEpgView(ControlOverlay overlay) {
        return overlay.epgView;
    }

    public static long getPosition(ControlOverlay overlay) {
        return overlay.positionMs;
    }

    public static IndicatorSeekBar getProgressBar() {
        return progressBar;
    }

    // -- Seek listener setup --

    public final void setupSeekListener() {
        // progressBar must already be found; bindViews calls this right after binding it.
        progressBar.setOnSeekBarChangeListener(new IndicatorTrackingListener(this));
    }

    public void showTotalTime(int totalMinutes) {
        totalTimeView.formatTime(totalMinutes);
    }

    // -- Extra helpers --

    /** Returns the difference in minutes between two HH:mm strings. */
    public final int minutesBetween(String startStr, String endStr) {
        // An unparsable string, such as an empty indicator text, gives 0, which callers store
        // as-is.
        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
        try {
            Date start = sdf.parse(startStr);
            Date end = sdf.parse(endStr);
            return DateUtil.minutesDiff(start, end);
        } catch (ParseException e) {
            e.printStackTrace();
            return 0;
        }
    }

    // -- Bind views after construction --

    public final void bindViews() {
        epgView = mView.findViewById(R.id.rv_epg);
        controlBar = mView.findViewById(R.id.control_bar);
        currentTimeView = mView.findViewById(R.id.text_current_time);
        totalTimeView = mView.findViewById(R.id.text_total_time);
        indicatorView = mView.findViewById(R.id.tv_indicator);
        tv_top_line1 = mView.findViewById(R.id.tv_top_line1);
        tv_top_line2 = mView.findViewById(R.id.tv_top_line2);
        tv_top_line3 = mView.findViewById(R.id.tv_top_line3);
        tv_top_line4 = mView.findViewById(R.id.tv_top_line4);
        tv_top_line5 = mView.findViewById(R.id.tv_top_line5);
        tv_top_line6 = mView.findViewById(R.id.tv_top_line6);
        tv_top_line7 = mView.findViewById(R.id.tv_top_line7);

        // Labels sit at fractions of the screen width computed with integer division, shifted left
        // by their own width and 45 px. With screenWidth 1920, line1 goes to 240 minus its width
        // minus 45 and line5 to 1920/8*5 = 1200 minus its width minus 45. line3 uses a third of
        // the width with no 45 offset, and line4 is not moved.
        tv_top_line1.setX(MyApplication.screenWidth / 8 - tv_top_line1.getWidth() - 45);
        tv_top_line2.setX(MyApplication.screenWidth / 4 - tv_top_line2.getWidth() - 45);
        tv_top_line3.setX(MyApplication.screenWidth / 3 - tv_top_line3.getWidth());
        tv_top_line5.setX(MyApplication.screenWidth / 8 * 5 - tv_top_line5.getWidth() - 45);
        tv_top_line6.setX(MyApplication.screenWidth / 8 * 6 - tv_top_line6.getWidth() - 45);
        tv_top_line7.setX(MyApplication.screenWidth / 8 * 7 - tv_top_line7.getWidth() - 45);

        // Without nowLabel, the centre line falls back to DateUtil.currentDateShort().
        // setVisibility repeats this rule.
        if (!TextUtils.isEmpty(MyApplication.nowLabel)) {
            tv_top_line4.setText(MyApplication.nowLabel);
        } else {
            tv_top_line4.setText(DateUtil.currentDateShort());
        }

        progressBar = mView.findViewById(R.id.video_progress);
        // The bar starts full, at its right end.
        progressBar.setProgress(100);
        forwardButton = mView.findViewById(R.id.foward_play);

        // Both widgets route keys to onKey, but only presses on progressBar seek.
        progressBar.setOnKeyListener(this);
        forwardButton.setOnKeyListener(this);

        setupSeekListener();
        // A new PlaybackStats replaces the static one on every bind.
        stats = new PlaybackStats();
    }

    // -- Constructor --

    public ControlOverlay(MyPlayerActivity activity, View rootView, SimpleExoPlayer player, PlayerView playerView) {
        // playerActivity is static, so building another overlay points every overlay's seek and
        // setVisibility at the new activity.
        playerActivity = activity;
        mView = rootView;
        this.player = player;
        this.playerView = playerView;
        calendar = Calendar.getInstance();
        // mView must be assigned before this, because bindViews looks every widget up inside it.
        bindViews();
    }

    public void showCurrentTime(int totalMinutes) {
        currentTimeView.formatTime(totalMinutes);
    }

    public void setProgress(int progress) {
        progressBar.setProgress(progress);
    }

    public int getVisibility() {
        // Reports controlBar, which setVisibility changes, not mView.
        return controlBar.getVisibility();
    }

    // -- Key event handler --

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Every key event, including releases and keys not handled below, restarts the hide
        // countdown.
        scheduleHide();
        // Only presses, and their auto-repeats, move the position.
        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (keyCode) {
                case KeyEvent.KEYCODE_DPAD_LEFT:
                    try {
                        // Events from forwardButton are not consumed and fall through to return
                        // false.
                        if (v == progressBar) {
                            if (durationMs > 0) {
                                seekByMinute(true);
                            }
                            // Consumed even when durationMs is 0, so focus stays on the bar while
                            // nothing is loaded.
                            return true;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    break;
                case KeyEvent.KEYCODE_DPAD_RIGHT:
                    try {
                        if (v == progressBar) {
                            // Forward steps stop once positionMs reaches durationMs; the rewind
                            // lower bound is checked inside seekByMinute.
                            if (positionMs < durationMs && durationMs > 0) {
                                seekByMinute(false);
                            }
                            return true;
                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }
                    break;
            }
        }
        return false;
    }

    public void setPlayer(SimpleExoPlayer player) {
        this.player = player;
    }

    // -- Seek navigation --

    public void seekByMinute(boolean isRewind) {
        // isRewind maps to direction 1. A rewind moves back only while positionMs is above 0, and
        // otherwise stays put.
        int direction = isRewind ? 1 : -1;
        if (positionMs > 0 && direction == 1) {
            // Seek backwards one minute
            positionMs = positionMs - 60000L;
            calendar.add(Calendar.MINUTE, -1);
            updateTimeDisplay();
            // Example: positionMs 120000 and durationMs 600000 become 60000 after a rewind, so
            // progressPercent is (60000/600000)*100 = 10; a forward step from 120000 gives 180000
            // and 30.
            progressPercent = (int) (((float) positionMs / (float) durationMs) * 100.0F);
            handler.sendEmptyMessage(3);
        } else if (direction == -1) {
            // Seek forwards one minute
            positionMs = positionMs + 60000L;
            calendar.add(Calendar.MINUTE, 1);
            updateTimeDisplay();
            progressPercent = (int) (((float) positionMs / (float) durationMs) * 100.0F);
            handler.sendEmptyMessage(3);
        }

        // When a rewind is refused at positionMs 0, the previous progressPercent is sent again.
        // The bar gets the value before the clamps below, which only bound the stored field to 0
        // through mTotalTime.
        setProgress(progressPercent);

        if (progressPercent >= mTotalTime) {
            progressPercent = mTotalTime;
        }
        if (progressPercent <= 0) {
            progressPercent = 0;
        }

        // Each press cancels the pending SyncProgressTimerTask, so it runs only after 1.5 s pass
        // with no further press.
        if (seekTimer != null) {
            seekTimer.cancel();
            seekTimer = null;
            seekTask.cancel();
            seekTask = null;
        }
        seekTimer = new Timer();
        seekTask = new SyncProgressTimerTask(this);
        seekTimer.schedule(seekTask, 1500L);
    }

    // -- Auto-hide scheduler --

    public final void scheduleHide() {
        // Cancelling the old Timer drops its pending HideTimerTask, so the bar hides 15 s after
        // the latest call.
        if (hideTimer != null) {
            hideTimer.cancel();
        }
        TimerTask hideTask = new HideTimerTask(this);
        hideTimer = new Timer();
        hideTimer.schedule(hideTask, 15000L);
    }

    // -- Seek to absolute position --

    public final void seek(long positionMs) {
        if (player != null) {
            // The timeshift flag is set and the prompts hidden even when positionMs is 0 or less
            // and no seekTo happens.
            MyPlayerActivity.isTimeShift = true;
            playerActivity.setBufferPromptVisible(false);
            playerActivity.setTimeShiftLayoutVisible(false);
            if (positionMs > 0) {
                player.seekTo(positionMs);
            }
        }
        // Runs even when player is null.
        count = 1;
    }

    // -- Visibility --

    public void setVisibility(int visibility) {
        // VISIBLE does the full refresh below and GONE clears the player background; any other
        // value, such as INVISIBLE, only reaches the controlBar update.
        switch (visibility) {
            case View.VISIBLE:
                handler.sendEmptyMessage(2);
                try {
                    // minutesBehindOnShow is the number of minutes from the shown time to now. When it
                    // exceeds minutesBehindOnUpdate, the indicator moves forward by the difference. For
                    // example, "20:00" with 30 and 10 becomes "20:20".
                    currentTimeText = indicatorView.getText().toString();
                    MyApplication.minutesBehindOnShow = minutesBetween(currentTimeText, DateUtil.currentTime());
                    if (MyApplication.minutesBehindOnShow - MyApplication.minutesBehindOnUpdate > 0) {
                        int offset = MyApplication.minutesBehindOnShow - MyApplication.minutesBehindOnUpdate;
                        String newTime = addMinutes(currentTimeText, offset);
                        SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
                        try {
                            Date date = sdf.parse(newTime);
                            // calendar now holds the parsed time of day, so later minute steps
                            // continue from the adjusted indicator time.
                            calendar.setTime(date);
                            String formatted = sdf.format(calendar.getTime());
                            indicatorView.setText(formatted);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each hour label changes only when its MyApplication value is non-empty; an
                    // empty value keeps the previous text.
                    if (!TextUtils.isEmpty(MyApplication.minus6HoursLabel)) {
                        tv_top_line1.setText(MyApplication.minus6HoursLabel);
                    }
                    if (!TextUtils.isEmpty(MyApplication.minus4HoursLabel)) {
                        tv_top_line2.setText(MyApplication.minus4HoursLabel);
                    }
                    if (!TextUtils.isEmpty(MyApplication.minus2HoursLabel)) {
                        tv_top_line3.setText(MyApplication.minus2HoursLabel);
                    }
                    if (!TextUtils.isEmpty(MyApplication.nowLabel)) {
                        tv_top_line4.setText(MyApplication.nowLabel);
                    } else {
                        tv_top_line4.setText(DateUtil.currentDateShort());
                    }
                    if (!TextUtils.isEmpty(MyApplication.plus2HoursLabel)) {
                        tv_top_line5.setText(MyApplication.plus2HoursLabel);
                    }
                    if (!TextUtils.isEmpty(MyApplication.plus4HoursLabel)) {
                        tv_top_line6.setText(MyApplication.plus4HoursLabel);
                    }
                    if (!TextUtils.isEmpty(MyApplication.plus6HoursLabel)) {
                        tv_top_line7.setText(MyApplication.plus6HoursLabel);
                    }
                } catch (Exception e) {
                    // A failure skips the remaining labels, but the rest of the VISIBLE path still
                    // runs.
                    e.getMessage();
                }
                playerView.setBackgroundDrawable(playerActivity.getResources().getDrawable(R.drawable.surfaceview_bg));
                String playlistUrl = playerActivity.playUrl;
                // When isPlaying is set, the clock restarts at now and the flag is cleared; this
                // replaces any adjustment made above.
                if (MyApplication.isPlaying) {
                    calendar = Calendar.getInstance();
                    MyApplication.isPlaying = false;
                }
                // The playlist loads off the UI thread, so durationMs and positionMs change only
                // when onPostExecute runs; presses before then use the old values.
                new LoadTask(playlistUrl).execute(new Void[0]);
                // Focus goes to the bar so D-pad keys reach onKey.
                progressBar.requestFocus();
                progressBar.requestFocusFromTouch();
                break;
            case View.GONE:
                playerView.setBackgroundResource(0);
                break;
        }
        // Applied for every value, after the branch.
        controlBar.setVisibility(visibility);
        // Restarts the hide countdown even when hiding.
        scheduleHide();
    }

    // -- Load task for timeshift --

    class LoadTask extends AsyncTask<Void, Integer, Integer> {

        public String url;

        public LoadTask(String url) {
            this.url = url;
        }

        @Override
        public Integer doInBackground(Void... params) {
            // Writes the shared segments field from the background thread; it is null when the
            // fetch or parse fails.
            segments = PlaylistLoader.parseSegments(url);
            // These values go to onProgressUpdate, which does nothing with them.
            publishProgress(40);
            try {
                publishProgress(60);
            } catch (Exception e) {
            }
            return null;
        }

        @Override
        public void onProgressUpdate(Integer... values) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public void onPostExecute(Integer value) {
            super.onPostExecute(value);
            if (segments != null && segments.size() > 0) {
                startTime = 0L;
                // The duration comes from MyApplication.playDuration, not from the segment count.
                // An empty or missing list gives 0, which disables the D-pad seek.
                durationMs = MyApplication.playDuration;
            } else {
                startTime = 0L;
                durationMs = 0L;
            }
            // The bar works in percent, matching progressPercent from seekByMinute.
            progressBar.setMax(100);
            String currentTime = DateUtil.currentTime();
            // Only with a loaded duration and a pending timeshift does the position jump to the
            // end and the indicator show the current time. Clearing MyApplication.isTimeShift
            // makes this happen once per request. This flag is separate from
            // MyPlayerActivity.isTimeShift, which seek sets.
            if (durationMs > 0 && MyApplication.isTimeShift) {
                positionMs = durationMs;
                MyApplication.isTimeShift = false;
                indicatorView.setText(currentTime);
            }
        }
    }

    // -- Time display update --

    public final void updateTimeDisplay() {
        // Nothing is shown or recorded while the bar is hidden. minutesBehindOnUpdate is the number of minutes
        // from the shown time to now.
        if (controlBar.getVisibility() == View.VISIBLE) {
            SimpleDateFormat sdf = new SimpleDateFormat("HH:mm", Locale.getDefault());
            // calendar holds the time that seekByMinute has just moved.
            String timeStr = sdf.format(calendar.getTime());
            indicatorView.setText(timeStr);
            MyApplication.minutesBehindOnUpdate = minutesBetween(timeStr, DateUtil.currentTime());
        }
    }

    /**
     * Returns the stored value.
     */
    public static List setSegments(ControlOverlay overlay, List value) {
        overlay.segments = value;
        return value;
    }

    public static void seekFromEvent(ControlOverlay overlay, long position) {
        overlay.seek(position);
    }

    public static long setStartTime(ControlOverlay overlay, long value) {
        overlay.startTime = value;
        return value;
    }

    public static long setPosition(ControlOverlay overlay, long value) {
        overlay.positionMs = value;
        return value;
    }

    public static long setDuration(ControlOverlay overlay, long value) {
        overlay.durationMs = value;
        return value;
    }
}
