/*
 * Tests a P2P stream for speed while a ring spins. onCreate starts the rotation animation and a
 * SpeedTestTask on TaskExecutor at the same time, and the animation runs for about as many seconds
 * as the test. The task and CruiseAnimationListener write their results back through the static
 * helpers, which expose the status and speed views and set averageSpeed and animating.
 */
package com.calvemex.android.activity;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.calvemex.android.model.OneKey;
import com.yby.v10.rh.tv.R;

import java.text.NumberFormat;

import app.common.task.util.TaskExecutor;
import app.home.update.CruiseAnimationListener;
import app.home.update.SpeedTestTask;

/**
 * One-key cruise: measures how fast the stream given in the extra "OneKey" comes from the local
 * P2P kernel, and shows the average speed.
 */
public class OneKeyCruiseActivity extends AppCompatActivity {
    public String TAG = "OneKeyCruiseActivity";
    public OneKey oneKey;
    public TextView statusText, speedText, streamText;
    public ObjectAnimator animator;
    public boolean animating;
    public String averageSpeed;
    /**
     * Limited to two fraction digits in onCreate; the separators follow the default locale.
     */
    public NumberFormat numberFormat = NumberFormat.getInstance();
    public double speedValue;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_one_key_cruise);
        numberFormat.setMaximumFractionDigits(2);
        // There is no null check, so starting without the "OneKey" extra fails at getStreamId a
        // few lines below.
        oneKey = (OneKey) getIntent().getSerializableExtra("OneKey");
        statusText = findViewById(R.id.tv_cruise_status);
        speedText = findViewById(R.id.tv_cruise_speed);
        streamText = findViewById(R.id.tv_cruise_stream);
        streamText.setText(oneKey.getStreamId());
        statusText.setText(getString(R.string.speed_testing));

        animator = ObjectAnimator.ofFloat(findViewById(R.id.iv_cruise_ring), "rotation", 0f, 360f);
        animator.setDuration(1000);
        // One turn per second. The first run isn't a repeat, so the repeat count is one less than
        // the test's whole seconds: for example, TEST_MILLIS of 10000 gives 10 - 1 = 9 repeats and
        // ten turns in all.
        animator.setRepeatCount((int) (SpeedTestTask.TEST_MILLIS / 1000) - 1);
        animator.addListener(new CruiseAnimationListener(this));
        animator.start();

        TaskExecutor.getInstance().execute(new SpeedTestTask(this));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the animation is cancelled here; the speed task is left running.
        animator.cancel();
    }

    public static TextView getStatusText(OneKeyCruiseActivity activity) {
        return activity.statusText;
    }

    public static TextView getSpeedText(OneKeyCruiseActivity activity) {
        return activity.speedText;
    }

    /**
     * These setters return the value they store, so a caller can set it and use it in one
     * expression.
     */
    public static String setAverageSpeed(OneKeyCruiseActivity activity, String averageSpeed) {
        activity.averageSpeed = averageSpeed;
        return averageSpeed;
    }

    public static boolean setAnimating(OneKeyCruiseActivity activity, boolean animating) {
        activity.animating = animating;
        return animating;
    }

    public static String getTag(OneKeyCruiseActivity activity) {
        return activity.TAG;
    }
}
