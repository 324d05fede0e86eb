/*
 * Checks DisclaimerActivity's agree flow and its read-only mode, plus the serial and version
 * labels AboutAppActivity fills in.
 */
package com.calvemex.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.yby.v10.rh.tv.R;

import app.remote.AppConfig;
import app.util2.PrefsUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class DisclaimerActivityTest {

    @Test
    public void agreeSetsThePrefAndReturnsTheResult() {
        // An Intent with no isShow extra opens the screen with its agree and decline bar shown.
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class, new Intent()).setup().get();
        activity.btnAgree.performClick();

        assertEquals(true, PrefsUtil.getPref(activity, "isAgreeDisclaimer", false));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertTrue(shadowOf(activity).getResultIntent().getBooleanExtra("result", false));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aboutShowsTheDeviceSerialAndTheAppVersion() throws Exception {
        // NetworkInfo.version is filled asynchronously; waiting up to 5000 ms keeps the activity
        // from being built before it is set.
        ScreenWait.until(() -> AppConfig.NetworkInfo.version != null, 5000);
        AboutAppActivity about = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // Build.SERIAL is whatever the Robolectric device reports, so the label is compared to it
        // rather than to a fixed value.
        assertEquals(Build.SERIAL, about.tv_sn.getText().toString());
        assertEquals("1.0", about.tv_version.getText().toString());
    }

    @Test
    public void settingsOpensItWithoutTheButtons() {
        DisclaimerActivity activity = Robolectric.buildActivity(DisclaimerActivity.class,
                new Intent().putExtra("isShow", false)).setup().get();
        // isShow=false hides the whole mBottom bar that holds the buttons.
        assertEquals(View.GONE, activity.findViewById(R.id.mBottom).getVisibility());
    }
}
