/*
 * Turns each touch gesture into one of three adjustments, chosen on its first scroll, and keeps
 * the state between calls in fields. onDown records the start position, volume and brightness;
 * onScroll measures the displacement from the gesture start as a fraction of the view size and
 * passes it to the seek, volume or brightness handler. onGestureEnd, called when the finger lifts
 * or the gesture is cancelled, hides the boxes and sends the seek. Volume and brightness take
 * effect while the finger moves; only the seek waits for the lift.
 */
package com.calvemex.android.player.cover;

import android.app.Activity;
import android.content.Context;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.yby.v10.rh.tv.R;

import java.util.Locale;

import com.kk.taurus.playerbase.event.BundlePool;
import com.kk.taurus.playerbase.receiver.BaseCover;

/**
 * Touch gestures over the full-screen player: a horizontal swipe seeks (shown in the fast-forward
 * box, applied when the finger lifts), a vertical swipe on the right half sets the volume and on
 * the left half the window brightness. In the preview, touches pass on to the page.
 */
public class GestureCover extends BaseCover {

    public View mVolumeBox;
    public View mBrightnessBox;
    public ImageView mVolumeIcon;
    public TextView mVolumeText;
    public TextView mBrightnessText;
    public View mFastForwardBox;
    public TextView mFastForwardStepTime;
    public TextView mFastForwardProgressTime;

    public Unbinder unbinder;
    public GestureDetector gestureDetector;
    public AudioManager audioManager;
    /**
     * 0 before the first scroll of a gesture, then 1 seek, 2 volume or 3 brightness until the
     * gesture ends.
     */
    public int gestureMode;
    public int startPosition;
    /**
     * -1 means no seek to send, e.g. after a tap with no scroll.
     */
    public int seekPosition = -1;
    public int startVolume;
    public float startBrightness;

    public GestureCover(Context context) {
        super(context);
    }

    @Override
    public View onCreateCoverView(Context context) {
        return View.inflate(context, R.layout.layout_gesture_cover, null);
    }

    @Override
    public void onReceiverBind() {
        super.onReceiverBind();
        // Binds the layout's views to the fields; undone in onReceiverUnBind.
        unbinder = ButterKnife.bind(this, getView());
        audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        gestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                gestureMode = 0;
                seekPosition = -1;
                startPosition = getPlayerStateGetter().getCurrentPosition();
                startVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
                startBrightness = window().getAttributes().screenBrightness;
                // A negative screenBrightness means the window follows the system setting, so 0.5
                // is taken as the starting level.
                if (startBrightness < 0) {
                    startBrightness = 0.5f;
                }
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // Both deltas are measured from the gesture's first down event, not from the
                // previous scroll, so each call sets an absolute value; dy is positive when the
                // finger moves up.
                float dx = e2.getX() - e1.getX();
                float dy = e1.getY() - e2.getY();
                if (gestureMode == 0) {
                    // Fixed once per gesture: a move at least as wide as it is tall seeks;
                    // otherwise the half of the view where it began picks volume on the right or
                    // brightness on the left.
                    gestureMode = Math.abs(dx) >= Math.abs(dy) ? 1 : (e1.getX() > getView().getWidth() / 2f ? 2 : 3);
                }
                if (gestureMode == 1) {
                    onSeekGesture(dx / getView().getWidth());
                } else if (gestureMode == 2) {
                    onVolumeGesture(dy / getView().getHeight());
                } else {
                    onBrightnessGesture(dy / getView().getHeight());
                }
                return true;
            }
        });
        getView().setOnTouchListener((v, event) -> {
            // Outside full screen the touch is not consumed, so the page below handles it.
            if (!getGroupValue().getBoolean("full_screen", false)) {
                return false;
            }
            gestureDetector.onTouchEvent(event);
            // Both UP and CANCEL end the gesture, so the boxes never stay on screen.
            if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                onGestureEnd();
            }
            return true;
        });
    }

    @Override
    public void onReceiverUnBind() {
        super.onReceiverUnBind();
        unbinder.unbind();
    }

    public final Window window() {
        // Requires the cover's context to be an Activity; any other context makes this cast throw.
        return ((Activity) getContext()).getWindow();
    }

    public final void onSeekGesture(float percent) {
        int duration = getPlayerStateGetter().getDuration();
        // A full-width swipe spans the duration capped at 600000 ms, and the cap is also the span
        // when the duration is unknown; e.g. a one-hour video and a half-width swipe give step
        // 300000, shown as "+300s".
        int step = (int) (percent * (duration > 0 ? Math.min(duration, 600000) : 600000));
        // Clamped at 0 and, when the duration is known, at the end of the video.
        seekPosition = Math.max(0, startPosition + step);
        if (duration > 0) {
            seekPosition = Math.min(seekPosition, duration);
        }
        mFastForwardBox.setVisibility(View.VISIBLE);
        mFastForwardStepTime.setText((step >= 0 ? "+" : "-") + Math.abs(step / 1000) + "s");
        mFastForwardProgressTime.setText(formatTime(seekPosition) + "/" + formatTime(duration));
    }

    public final void onVolumeGesture(float percent) {
        int max = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        // E.g. max 15, start 5 and a swipe up 40% of the height give 5 + 6 = 11, shown as 73% from
        // 11 * 100 / 15.
        int volume = Math.max(0, Math.min(max, startVolume + (int) (percent * max)));
        // Flag 0 sets the level without showing the system volume panel.
        audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, volume, 0);
        mVolumeBox.setVisibility(View.VISIBLE);
        mVolumeIcon.setImageResource(volume == 0 ? R.drawable.souhu_player_silence : R.drawable.souhu_player_volume);
        mVolumeText.setText(max == 0 ? "0%" : volume * 100 / max + "%");
    }

    public final void onBrightnessGesture(float percent) {
        // Clamped to 0.01 to 1; e.g. start 0.5 and a swipe up 30% of the height give 0.8, shown as
        // "80%".
        float brightness = Math.max(0.01f, Math.min(1f, startBrightness + percent));
        WindowManager.LayoutParams params = window().getAttributes();
        params.screenBrightness = brightness;
        window().setAttributes(params);
        mBrightnessBox.setVisibility(View.VISIBLE);
        mBrightnessText.setText((int) (brightness * 100) + "%");
    }

    public final void onGestureEnd() {
        mVolumeBox.setVisibility(View.GONE);
        mBrightnessBox.setVisibility(View.GONE);
        mFastForwardBox.setVisibility(View.GONE);
        // A gesture without horizontal scrolling, or a plain tap, sends no seek.
        if (gestureMode == 1 && seekPosition >= 0) {
            Bundle bundle = BundlePool.obtain();
            // The target position in milliseconds, under the "int_data" key read by requestSeek's
            // receiver.
            bundle.putInt("int_data", seekPosition);
            requestSeek(bundle);
        }
        gestureMode = 0;
    }

    public static String formatTime(int ms) {
        int seconds = ms / 1000;
        // Minutes are not wrapped into hours: 3725000 ms gives "62:05".
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    @Override
    public void onPlayerEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onReceiverEvent(int eventCode, Bundle bundle) {
    }

    @Override
    public void onErrorEvent(int errorCode, Bundle bundle) {
    }
}
